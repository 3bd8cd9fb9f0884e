/*
 * Plays the stream URL from the "url" extra full screen in landscape with ExoPlayer, sending the
 * optional "refer" extra as the Referer header. onCreate reads the extras, finishes when there is
 * no URL and otherwise calls initPlayer. initPlayer chooses HLS when the URL contains "m3u8" and a
 * progressive source otherwise, wires error, buffering and toolbar handlers, and posts a task that
 * places three ad markers once the duration is known. Leaving takes two back presses within 2
 * seconds. onPause and onResume pause and resume playback, and onDestroy drops the pending marker
 * task before it releases the player.
 */
package com.selvivo.jakcal.movs4u;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class PLAYER extends AppCompatActivity {
   /**
    * Set by a first back press or toolbar tap and cleared 2000 ms later; a second press while it
    * is true leaves the activity.
    */
   private boolean backPressedOnce = false;
   private SimpleExoPlayer player;
   private PlayerView playerView;
   private ProgressBar progressBar;
   private String title;
   private String videoUrl;
   private String referer = null;
   /**
    * Created with the activity on the main thread; onDestroy clears its queue so the marker task
    * cannot run after the player is released.
    */
   private final Handler adHandler = new Handler();

   private void initPlayer() {
      this.playerView = this.findViewById(R.id.player_view);
      this.progressBar = this.findViewById(R.id.progresbar_video_play);
      this.progressBar.setVisibility(View.VISIBLE);
      this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
      this.playerView.setPlayer(this.player);
      // The user agent is built from the app name "Movs4u" plus device and library details.
      String userAgent = Util.getUserAgent(this, "Movs4u");
      HttpDataSource.Factory httpFactory = new DefaultHttpDataSourceFactory(userAgent, null);
      DefaultDataSourceFactory dataSourceFactory;
      if (this.referer != null) {
         // Set as a default request property, so every HTTP request for the manifest, segments or
         // file carries this Referer.
         httpFactory.getDefaultRequestProperties().set("Referer", this.referer);
         dataSourceFactory = new DefaultDataSourceFactory(this.getApplicationContext(), null, httpFactory);
      } else {
         dataSourceFactory = new DefaultDataSourceFactory(this.getApplicationContext(), null, httpFactory);
      }

      BaseMediaSource mediaSource;
      // A plain substring test, so "m3u8" anywhere in the URL, even in a query string, selects
      // HLS.
      if (this.videoUrl.contains("m3u8")) {
         mediaSource = (new HlsMediaSource.Factory(dataSourceFactory)).createMediaSource(Uri.parse(this.videoUrl));
      } else {
         mediaSource = (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(Uri.parse(this.videoUrl));
      }

      this.player.prepare(mediaSource);
      // Playback starts as soon as enough data is buffered, with no user action.
      this.player.setPlayWhenReady(true);
      this.player.getDuration();
      this.player.addListener(new Player.EventListener() {
         // Any playback error closes the activity and shows a short "Error" toast.
         public void onPlayerError(ExoPlaybackException error) {
            Player.EventListener.super.onPlayerError(error);
            PLAYER.this.finish();
            System.out.println(error.getMessage());
            Toast.makeText(PLAYER.this, "Error", Toast.LENGTH_SHORT).show();
         }

         public void onPlayerStateChanged(boolean playWhenReady, int state) {
            // The spinner shows only while buffering.
            if (state == Player.STATE_BUFFERING) {
               PLAYER.this.progressBar.setVisibility(View.VISIBLE);
            } else {
               PLAYER.this.progressBar.setVisibility(View.INVISIBLE);
            }

         }
      });
      Toolbar toolbar = this.findViewById(R.id.toolbar);
      if (this.title != null) {
         toolbar.setTitle(this.title);
      }

      // The toolbar's navigation button follows the same two-tap rule as the back key: the first
      // tap arms it, and a second within 2 s finishes.
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (PLAYER.this.backPressedOnce) {
               PLAYER.this.finish();
            }

            PLAYER.this.backPressedOnce = true;
            Toast.makeText(PLAYER.this, "Click BACK again to EXIT!", Toast.LENGTH_SHORT).show();
            (new Handler()).postDelayed(new Runnable() {
               public void run() {
                  PLAYER.this.backPressedOnce = false;
               }
            }, 2000L);
         }
      });
      // Mark the ad positions once the duration is known
      this.adHandler.postDelayed(new Runnable() {
         public void run() {
            // Read 10 s after setup. For 7,200,000 ms, markers fall at 3,600,000, 1,800,000 and
            // 6,300,000 ms. nearEnd is 900,000 ms before the end, or 0 for videos shorter than
            // that. An unknown duration is negative and places no markers.
            long duration = PLAYER.this.player.getDuration();
            if (duration < 0L) {
               return;
            }
            long half = duration / 2L;
            long quarter = duration / 4L;
            long nearEnd = Math.max(0L, duration - 900000L);
            Log.e("EXOPLAYER ADS", "initApp: " + duration);
            // The false flags draw all three markers as not yet played.
            PLAYER.this.playerView.setExtraAdGroupMarkers(new long[]{half, quarter, nearEnd}, new boolean[]{false, false, false});
            PLAYER.this.scheduleAdAt(half);
            PLAYER.this.scheduleAdAt(quarter);
            PLAYER.this.scheduleAdAt(nearEnd);
         }
      }, 10000L);
   }

   /**
    * The first press arms backPressedOnce and shows a toast; only a press within the next 2000 ms
    * reaches the default back handling.
    */
   public void onBackPressed() {
      if (this.backPressedOnce) {
         super.onBackPressed();
      } else {
         this.backPressedOnce = true;
         Toast.makeText(this, "Click BACK again to EXIT!", Toast.LENGTH_SHORT).show();
         (new Handler()).postDelayed(new Runnable() {
            public void run() {
               PLAYER.this.backPressedOnce = false;
            }
         }, 2000L);
      }
   }

   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
   }

   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must come before setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      this.setContentView(R.layout.activity_player);
      // Lets the content draw under the status and navigation bars.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      this.hideSystemUi();
      if (this.getActionBar() != null) {
         this.getActionBar().hide();
      }

      if (this.getSupportActionBar() != null) {
         this.getSupportActionBar().hide();
      }

      // Landscape in either direction, following the sensor.
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      Intent intent = this.getIntent();
      if (intent.getStringExtra("url") != null) {
         this.videoUrl = intent.getStringExtra("url");
         Log.e("WA ZAAAAB", "onCreate: " + this.videoUrl);
      }

      if (intent.getStringExtra("title") != null) {
         this.title = intent.getStringExtra("title");
      }

      this.hideSystemUi();
      if (intent.getStringExtra("refer") != null) {
         this.referer = intent.getStringExtra("refer");
      }

      // With no URL the player is never built, so player stays null, which is why onPause,
      // onResume and onDestroy check for null.
      if (this.videoUrl == null) {
         this.finish();
         Toast.makeText(this, "Can't play this link.", Toast.LENGTH_SHORT).show();
      } else {
         this.initPlayer();
      }
   }

   protected void onDestroy() {
      // Pending callbacks go first, so the marker task cannot call getDuration on a released
      // player.
      this.adHandler.removeCallbacksAndMessages(null);
      if (this.player != null) {
         this.player.stop();
         this.player.release();
      }

      super.onDestroy();
   }

   protected void onPause() {
      if (this.player != null) {
         // Pauses without releasing, so onResume can continue from the same position.
         this.player.setPlayWhenReady(false);
      }

      super.onPause();
   }

   protected void onResume() {
      super.onResume();
      this.hideSystemUi();
      if (this.player != null) {
         this.player.setPlayWhenReady(true);
         this.hideSystemUi();
      }

   }

   /**
    * Above Honeycomb and below KitKat it sets the raw visibility flag 8; from KitKat on it hides
    * navigation in sticky immersive mode, so a swipe shows the bars only briefly; onCreate and
    * onResume call it again because the system can bring the bars back.
    */
   public void hideSystemUi() {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk > Build.VERSION_CODES.HONEYCOMB && sdk < Build.VERSION_CODES.KITKAT) {
         this.getWindow().getDecorView().setSystemUiVisibility(8);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      }

   }

   /**
    * Queues a player message that fires when playback reaches position milliseconds, for example
    * 3,600,000 for the half marker of a two-hour video; its target only writes a log line.
    */
   void scheduleAdAt(long position) {
      PlayerMessage message = this.player.createMessage(new PlayerMessage.Target() {
         public void handleMessage(int type, Object payload) {
            Log.e("EXOPLAUYER", "handleMessage: SHOW AD");
         }
      });
      message.setPosition(position);
      // A Handler made here binds to the main looper, so handleMessage runs on the UI thread.
      message.setHandler(new Handler());
      message.send();
   }
}
