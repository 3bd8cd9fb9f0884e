// Stands for Firebase's DataCollectionDefaultChange event payload (firebase-common, not served).
package com.google.firebase;

public class DataCollectionDefaultChange {
   public final boolean enabled;

   public DataCollectionDefaultChange(boolean enabled) {
      this.enabled = enabled;
   }
}
