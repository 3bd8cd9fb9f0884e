// Plain stand-in for ExoPlayer's PlayerView (a renderer; the real 2.14.2 class lacks the members
// the app calls): it gives the player its video surface and keeps the extra ad markers.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import c.b.a.b.f0;

public class PlayerView extends FrameLayout {
   private final SurfaceView surfaceView;
   public long[] extraAdGroupTimesMs = new long[0];
   public boolean[] extraPlayedAdGroups = new boolean[0];

   public PlayerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      surfaceView = new SurfaceView(context);
      addView(surfaceView);
   }

   public void setPlayer(f0 player) {
      player.setVideoSurfaceView(surfaceView);
   }

   /** setExtraAdGroupMarkers: the marker positions and whether each was played. */
   public void a(long[] adGroupTimesMs, boolean[] playedAdGroups) {
      extraAdGroupTimesMs = adGroupTimesMs;
      extraPlayedAdGroups = playedAdGroups;
   }
}
