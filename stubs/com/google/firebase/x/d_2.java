// Stands for Firebase's platforminfo.GlobalLibraryVersionRegistrar (firebase-common, not served):
// the library versions registered outside the component runtime.
package com.google.firebase.x;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class d_2 {
   private static final d_2 INSTANCE = new d_2();
   private final Set<f_2> versions = new CopyOnWriteArraySet<>();

   /** getInstance */
   public static d_2 b() {
      return INSTANCE;
   }

   /** The registered versions; a library registers its own by adding to this set. */
   public Set<f_2> a() {
      return versions;
   }
}
