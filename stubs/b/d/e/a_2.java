// Stands for androidx.core's ContextCompat (served with appcompat), handing on to it.
package b.d.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
   /** createDeviceProtectedStorageContext */
   public static Context a(Context context) {
      return ContextCompat.createDeviceProtectedStorageContext(context);
   }
}
