// Stands for Firebase's platforminfo.LibraryVersion (firebase-common, not served): a library's
// name and version.
package com.google.firebase.x;

public final class f_2 {
   private final String name;
   private final String version;

   private f_2(String name, String version) {
      this.name = name;
      this.version = version;
   }

   public static f_2 a(String name, String version) {
      return new f_2(name, version);
   }

   /** getLibraryName */
   public String a() {
      return name;
   }

   /** getVersion */
   public String b() {
      return version;
   }
}
