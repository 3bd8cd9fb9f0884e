// Stands for ExoPlayer's DefaultTrackSelector: the real one of ExoPlayer 2.14.2.
package c.b.a.b.q0;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class b_2 extends DefaultTrackSelector {
}
