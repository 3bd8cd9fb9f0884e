// Stands for Firebase's ComponentFactory (firebase-components 16.0.0).
package com.google.firebase.components;

public interface h {
   /** create */
   Object a(e_2 container);
}
