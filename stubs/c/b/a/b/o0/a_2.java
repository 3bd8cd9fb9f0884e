// Stands for ExoPlayer's BaseMediaSource (2.9 API): holds an ExoPlayer 2.14.2 media source.
package c.b.a.b.o0;

import com.google.android.exoplayer2.source.MediaSource;

public class a_2 {
   public final MediaSource mediaSource;

   public a_2(MediaSource mediaSource) {
      this.mediaSource = mediaSource;
   }
}
