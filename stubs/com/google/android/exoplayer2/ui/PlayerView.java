// Plain stand-in for ExoPlayer's PlayerView (a renderer, from exoplayer-ui, which the build does
// not take): it gives the player its video surface and keeps the extra ad markers.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
   private final SurfaceView surfaceView;
   public long[] extraAdGroupTimesMs = new long[0];
   public boolean[] extraPlayedAdGroups = new boolean[0];

   public PlayerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      surfaceView = new SurfaceView(context);
      addView(surfaceView);
   }

   public void setPlayer(SimpleExoPlayer player) {
      player.setVideoSurfaceView(surfaceView);
   }

   /** The marker positions and whether each was played. */
   public void setExtraAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups) {
      extraAdGroupTimesMs = adGroupTimesMs;
      extraPlayedAdGroups = playedAdGroups;
   }
}
