// Stands for ExoPlayer's Util, handing on to ExoPlayer 2.14.2's.
package c.b.a.b.s0;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

public class z {
   /** getUserAgent */
   public static String a(Context context, String applicationName) {
      return Util.getUserAgent(context, applicationName);
   }
}
