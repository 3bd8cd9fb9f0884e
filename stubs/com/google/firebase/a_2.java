// Stands for Firebase's DataCollectionDefaultChange event payload (firebase-common, not served).
package com.google.firebase;

public class a_2 {
   public final boolean enabled;

   public a_2(boolean enabled) {
      this.enabled = enabled;
   }
}
