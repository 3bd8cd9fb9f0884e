// Stands for AppCompat's AlertDialog (androidx.appcompat 1.3.1); a_2 is its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
   public static class a_2 extends AlertDialog.Builder {
      public a_2(Context context) {
         super(context);
      }

      /** setTitle */
      public a_2 b(CharSequence title) {
         setTitle(title);
         return this;
      }

      /** setCancelable */
      public a_2 a(boolean cancelable) {
         setCancelable(cancelable);
         return this;
      }

      /** setOnCancelListener */
      public a_2 a(DialogInterface.OnCancelListener listener) {
         setOnCancelListener(listener);
         return this;
      }

      /** setPositiveButton */
      public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
         setPositiveButton(text, listener);
         return this;
      }

      /** setMessage */
      public a_2 a(CharSequence message) {
         setMessage(message);
         return this;
      }

      /** show */
      public AlertDialog c() {
         return show();
      }
   }
}
