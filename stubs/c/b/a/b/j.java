// Stands for ExoPlayer's ExoPlayerFactory (2.9 API), handing on to ExoPlayer 2.14.2.
package c.b.a.b;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class j {
   /** newSimpleInstance */
   public static f0 a(Context context, c.b.a.b.q0.b_2 trackSelector) {
      return new f0(new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector));
   }
}
