// Stands for ExoPlayer's SimpleExoPlayer (2.9 API): the real SimpleExoPlayer of ExoPlayer 2.14.2.
package c.b.a.b;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class f0 extends SimpleExoPlayer {
   f0(SimpleExoPlayer.Builder builder) {
      super(builder);
   }

   /** prepare(MediaSource) */
   public void a(c.b.a.b.o0.a_2 source) {
      setMediaSource(source.mediaSource);
      prepare();
   }

   /** setPlayWhenReady */
   public void a(boolean playWhenReady) {
      setPlayWhenReady(playWhenReady);
   }

   /** addListener */
   public void a(y.a_2 listener) {
      addListener(listener);
   }

   /** stop */
   public void b() {
      stop();
   }

   /** release */
   public void a() {
      release();
   }

   /** createMessage */
   public z a(z.b_2 target) {
      return new z(createMessage(target::a));
   }
}
