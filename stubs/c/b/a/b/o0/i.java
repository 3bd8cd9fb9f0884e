// Stands for ExoPlayer's ExtractorMediaSource (2.9 API); its Factory hands on to ExoPlayer
// 2.14.2's ProgressiveMediaSource.Factory.
package c.b.a.b.o0;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class i {
   public static class b_2 {
      private final ProgressiveMediaSource.Factory factory;

      public b_2(c.b.a.b.r0.l dataSourceFactory) {
         factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
      }

      /** createMediaSource */
      public a_2 a(Uri uri) {
         return new a_2(factory.createMediaSource(MediaItem.fromUri(uri)));
      }
   }
}
