// Stands for Firebase's events.Publisher (firebase-components 16.0.0); the caller hands one in.
package com.google.firebase.t;

public interface c_2 {
   /** publish */
   void a(a_2<?> event);
}
