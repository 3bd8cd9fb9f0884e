// Stands for ExoPlayer's Player (2.9 API); a_2 is Player.DefaultEventListener, which receives
// ExoPlayer 2.14.2's events.
package c.b.a.b;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public interface y {
   class a_2 implements Player.EventListener {
      @Override
      public void onPlayerError(ExoPlaybackException error) {
         a(new h(error));
      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
         a(playWhenReady, playbackState);
      }

      /** onPlayerError */
      public void a(h error) {
      }

      /** onPlayerStateChanged */
      public void a(boolean playWhenReady, int playbackState) {
      }
   }
}
