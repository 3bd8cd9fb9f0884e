// Stands for ExoPlayer's ExoPlaybackException (2.9 API): carries ExoPlayer 2.14.2's error.
package c.b.a.b;

import com.google.android.exoplayer2.ExoPlaybackException;

public class h extends Exception {
   h(ExoPlaybackException error) {
      super(error.getMessage(), error);
   }
}
