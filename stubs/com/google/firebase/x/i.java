// Stands for Firebase's platforminfo.UserAgentPublisher (firebase-common, not served).
package com.google.firebase.x;

public interface i {
   /** getUserAgent */
   String a();
}
