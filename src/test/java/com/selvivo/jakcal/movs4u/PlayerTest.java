/*
 * Robolectric tests for the PLAYER activity, run against a loopback HTTP server. The server serves
 * a short WAV, a one-segment HLS playlist and its AAC segment, and records each request's path,
 * User-Agent and Referer in seen. go launches PLAYER with a title, a refer and a url on that
 * server. ExoPlayer's loading threads run for real, while until advances the fake main-looper
 * clock in steps and polls a condition for up to 20 s of real time.
 */
package com.selvivo.jakcal.movs4u;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.*;
import java.util.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
   Set<String> seen = Collections.synchronizedSet(new HashSet<>());
   HttpServer srv;

   @Before public void serve() throws Exception {
      // 1 s of 8 kHz 8-bit mono WAV; 2000 s HLS over 8 tiny ADTS frames
      ByteBuffer w = ByteBuffer.allocate(8044).order(ByteOrder.LITTLE_ENDIAN), s = ByteBuffer.allocate(256);
      w.put("RIFF".getBytes()).putInt(8036).put("WAVEfmt ".getBytes()).putInt(16).putInt(0x10001)
            .putInt(8000).putInt(8000).putInt(0x80001).put("data".getBytes()).putInt(8000);
      // Eight identical frames start every 32 bytes of the 256-byte buffer, and the bytes between
      // them stay zero.
      for (int i = 0; i < 256; i += 32) s.position(i).put(new byte[] {-1, -15, 80, 64, 4, 31, -4});
      var media = Map.of("/a.wav", w.array(), "/s.aac", s.array(),
            "/l.m3u8", "#EXTM3U\n#EXTINF:2000,\ns.aac\n#EXT-X-ENDLIST".getBytes());
      // Port 0 lets the system pick a free port, which go reads back through getAddress.
      srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      srv.createContext("/", x -> {
         String p = x.getRequestURI().getPath();
         seen.add(p + " " + x.getRequestHeaders().getFirst("User-Agent") + " " + x.getRequestHeaders().getFirst("Referer"));
         byte[] b = media.getOrDefault(p, new byte[0]);
         // A length of 0 means a chunked body of any length. Unknown paths get a 404 with an empty
         // body.
         x.sendResponseHeaders(b.length > 0 ? 200 : 404, 0);
         x.getResponseBody().write(b); x.close();
      });
      srv.start();
   }

   @After public void stop() { srv.stop(0); }

   ActivityController<PLAYER> go(String path, String ref) {
      return Robolectric.buildActivity(PLAYER.class, new Intent().putExtra("title", "T").putExtra("refer", ref)
            .putExtra("url", "http://127.0.0.1:" + srv.getAddress().getPort() + path)).setup();
   }

   void idle(long ms) { ShadowLooper.idleMainLooper(ms, MILLISECONDS); }

   void until(BooleanSupplier done) throws Exception { until(100, done); }

   // fake steps; player threads real; 20 s at most
   void until(long step, BooleanSupplier done) throws Exception {
      // Each pass advances the looper clock by step ms, then sleeps 10 ms of real time so the
      // player threads can make progress.
      for (long end = System.nanoTime() + 20_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; Thread.sleep(10)) idle(step);
      assertTrue(done.getAsBoolean());
   }

   /**
    * Counts log lines under the EXOPLAUYER tag; each marker the playback passes is expected to add
    * one.
    */
   int ads() { return ShadowLog.getLogsForTag("EXOPLAUYER").size(); }

   @Test public void playsHlsWithMarkersAndWavWithSpinner() throws Exception {
      long t0 = SystemClock.uptimeMillis();
      var c = go("/l.m3u8", "http://r/");
      var a = c.get();
      SimpleExoPlayer p = ReflectionHelpers.getField(a, "player");
      PlayerView v = a.findViewById(R.id.player_view);
      String ua = Util.getUserAgent(a, "Movs4u"), h = " " + ua + " http://r/";
      // In ExoPlayer, state 3 is STATE_READY, 4 is STATE_ENDED, 2 is STATE_BUFFERING and 1 is
      // STATE_IDLE.
      until(() -> p.getPlaybackState() == 3);
      // The 2000 s EXTINF gives a duration of 2,000,000 ms.
      assertEquals(2_000_000, p.getDuration());
      assertEquals(Set.of("/l.m3u8" + h, "/s.aac" + h), seen);
      // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
      assertEquals(1024, a.getWindow().getAttributes().flags & 1024); // fullscreen
      assertEquals(6, a.getRequestedOrientation());
      assertFalse(a.getSupportActionBar().isShowing());
      assertEquals("T", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
      // Idling to 1 ms short of 10 s after launch shows that the markers are set no earlier than
      // 10 s.
      idle(t0 + 9_999 - SystemClock.uptimeMillis()); assertEquals(0, v.extraAdGroupTimesMs.length); // 1 ms before 10 s
      idle(1); assertArrayEquals(new long[] {1_000_000, 500_000, 1_100_000}, v.extraAdGroupTimesMs);
      assertArrayEquals(new boolean[3], v.extraPlayedAdGroups);
      // Moving the clock about 1,040 s ahead passes the 500,000 and 1,000,000 ms markers, so two
      // log lines are awaited. The next 100 s pass 1,100,000.
      idle(1_040_000); until(5_000, () -> ads() == 2); // ~1050 s: 2 of 3 passed
      idle(100_000); until(5_000, () -> ads() == 3);
      // Pausing the activity clears playWhenReady, resuming sets it again, and destroying it
      // leaves the player idle.
      c.pause(); assertFalse(p.getPlayWhenReady());
      c.resume(); assertTrue(p.getPlayWhenReady());
      c.destroy(); assertEquals(1, p.getPlaybackState());

      seen.clear();
      a = go("/a.wav", null).get();
      SimpleExoPlayer q = ReflectionHelpers.getField(a, "player");
      var spin = a.findViewById(R.id.progresbar_video_play);
      until(() -> q.getPlaybackState() == 4);
      assertEquals(1000, q.getDuration()); assertEquals(Set.of("/a.wav " + ua + " null"), seen);
      // Seeking puts the player into buffering, which shows the spinner until it leaves that
      // state.
      q.seekTo(0); assertEquals(View.VISIBLE, spin.getVisibility()); // buffering
      until(() -> q.getPlaybackState() != 2); assertEquals(View.INVISIBLE, spin.getVisibility());
      idle(10_000); assertArrayEquals(new long[] {500, 250, 0}, a.<PlayerView>findViewById(R.id.player_view).extraAdGroupTimesMs);
   }

   @Test public void errorOrNoUrlFinishesWithToast() throws Exception {
      var e = go("/404.wav", null).get();
      // A 404 makes playback fail, so the activity shows an Error toast and finishes.
      until(e::isFinishing);
      assertEquals("Error", ShadowToast.getTextOfLatestToast());
      idle(10_000); assertEquals(0, e.<PlayerView>findViewById(R.id.player_view).extraAdGroupTimesMs.length); // unknown duration
      // With no url extra at all, the activity finishes at once with its own toast.
      assertTrue(Robolectric.buildActivity(PLAYER.class).setup().get().isFinishing());
      assertEquals("Can't play this link.", ShadowToast.getTextOfLatestToast());
   }

   @Test public void backOrNavFinishesOnSecondPressWithin2s() {
      for (int k = 0; k < 2; k++) {
         var a = go("/a.wav", null).get();
         // The first pass uses the back key and the second uses the toolbar's navigation button,
         // read from its private field.
         Runnable press = k == 0 ? a::onBackPressed : ReflectionHelpers.<View>getField(a.findViewById(R.id.toolbar), "mNavButtonView")::performClick;
         press.run(); assertEquals("Click BACK again to EXIT!", ShadowToast.getTextOfLatestToast());
         // A press exactly 2000 ms later counts as a new first press, and one 1990 ms after that
         // finishes the activity.
         idle(2000); press.run(); assertFalse(a.isFinishing());
         idle(1990); press.run(); assertTrue(a.isFinishing());
      }
   }
}
