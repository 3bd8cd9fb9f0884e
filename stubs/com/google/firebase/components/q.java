// Stands for Firebase's Dependency (firebase-components 16.0.0), handing on to it.
package com.google.firebase.components;

public final class q {
   final Dependency dependency;

   private q(Dependency dependency) {
      this.dependency = dependency;
   }

   /** required */
   public static q c(Class<?> type) {
      return new q(Dependency.required(type));
   }

   /** setOf */
   public static q d(Class<?> type) {
      return new q(Dependency.setOf(type));
   }
}
