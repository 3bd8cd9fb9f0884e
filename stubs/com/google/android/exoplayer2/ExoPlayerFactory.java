// Stands for ExoPlayer's ExoPlayerFactory (2.9 API, gone from ExoPlayer 2.14.2), handing on to
// 2.14.2's SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {
   public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
      return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
   }
}
