// Stands for Firebase's platforminfo.GlobalLibraryVersionRegistrar (firebase-common, not served):
// the library versions registered outside the component runtime.
package com.google.firebase.platforminfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GlobalLibraryVersionRegistrar {
   private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
   private final Set<LibraryVersion> versions = new CopyOnWriteArraySet<>();

   public static GlobalLibraryVersionRegistrar getInstance() {
      return INSTANCE;
   }

   /** The registered versions; a library registers its own by adding to this set. */
   public Set<LibraryVersion> getRegisteredVersions() {
      return versions;
   }
}
