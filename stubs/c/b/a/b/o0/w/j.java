// Stands for ExoPlayer's HlsMediaSource (2.9 API); its Factory hands on to ExoPlayer 2.14.2's.
package c.b.a.b.o0.w;

import android.net.Uri;

import c.b.a.b.o0.a_2;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public class j {
   public static class b_2 {
      private final HlsMediaSource.Factory factory;

      public b_2(c.b.a.b.r0.l dataSourceFactory) {
         factory = new HlsMediaSource.Factory(dataSourceFactory);
      }

      /** createMediaSource */
      public a_2 a(Uri uri) {
         return new a_2(factory.createMediaSource(MediaItem.fromUri(uri)));
      }
   }
}
