// Stands for Firebase's platforminfo.UserAgentPublisher (firebase-common, not served).
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
   String getUserAgent();
}
