package com.selvivo.jakcal.movs4u;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import c.b.a.b.f0;
import c.b.a.b.h;
import c.b.a.b.j;
import c.b.a.b.o0.i;
import c.b.a.b.r0.l;
import c.b.a.b.r0.n;
import c.b.a.b.r0.p;
import c.b.a.b.s0.z;
import c.b.a.b.y;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Full-screen landscape player for the "url" extra, with optional "title" and "refer". Finishes at
 * once when "url" is missing.
 */
public class PLAYER extends androidx.appcompat.app.c_2 {
   private boolean backPressedOnce = false;
   private f0 player;
   private PlayerView playerView;
   private ProgressBar progressBar;
   private String title;
   private String videoUrl;
   private String referer = null;
   private final Handler adHandler = new Handler();

   private void initPlayer() {
      this.playerView = (PlayerView)this.findViewById(R.id.player_view);
      this.progressBar = (ProgressBar)this.findViewById(R.id.progresbar_video_play);
      this.progressBar.setVisibility(0);
      this.player = j.a(this, new c.b.a.b.q0.b_2());
      this.playerView.setPlayer(this.player);
      String userAgent = z.a(this, "Movs4u");
      p.b_2 httpFactory = new n(userAgent, null);
      l dataSourceFactory;
      // The Referer goes into the HTTP factory's default request properties before the data source
      // factory is built, so every request carries it.
      if (this.referer != null) {
         httpFactory.b().a("Referer", this.referer);
         dataSourceFactory = new l(this.getApplicationContext(), null, httpFactory);
      } else {
         dataSourceFactory = new l(this.getApplicationContext(), null, httpFactory);
      }

      c.b.a.b.o0.a_2 mediaSource;
      // Any URL containing "m3u8" uses the playlist source factory. All others use the single-file
      // one.
      if (this.videoUrl.contains("m3u8")) {
         mediaSource = (new c.b.a.b.o0.w.j.b_2(dataSourceFactory)).a(Uri.parse(this.videoUrl));
      } else {
         mediaSource = (new i.b_2(dataSourceFactory)).a(Uri.parse(this.videoUrl));
      }

      this.player.a(mediaSource);
      this.player.a(true);
      this.player.getDuration();
      this.player.a(new y.a_2() {
         public void a(h error) {
            // Any playback error closes the screen.
            super.a(error);
            PLAYER.this.finish();
            System.out.println(error.getMessage());
            Toast.makeText(PLAYER.this, "Error", 0).show();
         }

         public void a(boolean playWhenReady, int state) {
            // State 2 is buffering, and the spinner shows only then.
            if (state == 2) {
               PLAYER.this.progressBar.setVisibility(0);
            } else {
               PLAYER.this.progressBar.setVisibility(4);
            }

         }
      });
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      if (this.title != null) {
         toolbar.setTitle(this.title);
      }

      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // A second tap within 2000 ms finishes. The first tap arms the flag, and a posted
            // reset clears it after 2 s.
            if (PLAYER.this.backPressedOnce) {
               PLAYER.this.finish();
            }

            PLAYER.this.backPressedOnce = true;
            Toast.makeText(PLAYER.this, "Click BACK again to EXIT!", 0).show();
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
            // Marker and played-flag arrays must have the same length. All three start unplayed.
            PLAYER.this.playerView.a(new long[]{half, quarter, nearEnd}, new boolean[]{false, false, false});
            PLAYER.this.scheduleAdAt(half);
            PLAYER.this.scheduleAdAt(quarter);
            PLAYER.this.scheduleAdAt(nearEnd);
         }
      }, 10000L);
   }

   public void onBackPressed() {
      if (this.backPressedOnce) {
         super.onBackPressed();
      } else {
         this.backPressedOnce = true;
         Toast.makeText(this, "Click BACK again to EXIT!", 0).show();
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
      // No-title window feature, which must come before setContentView.
      this.requestWindowFeature(1);
      // 1024 is fullscreen, 128 keeps the screen on, and 512 lets the layout extend past screen
      // limits.
      this.getWindow().setFlags(1024, 1024);
      this.getWindow().addFlags(128);
      this.getWindow().addFlags(128);
      this.setContentView(R.layout.activity_player);
      this.getWindow().setFlags(512, 512);
      this.hideSystemUi();
      if (this.getActionBar() != null) {
         this.getActionBar().hide();
      }

      if (this.l() != null) {
         this.l().i();
      }

      // 6 locks to landscape in either direction, following the sensor.
      this.setRequestedOrientation(6);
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

      if (this.videoUrl == null) {
         this.finish();
         Toast.makeText(this, "Can't play this link.", 0).show();
      } else {
         this.initPlayer();
      }
   }

   protected void onDestroy() {
      this.adHandler.removeCallbacksAndMessages(null);
      if (this.player != null) {
         this.player.b();
         this.player.a();
      }

      super.onDestroy();
   }

   protected void onPause() {
      if (this.player != null) {
         // Same call as at creation, with false, so playback resumes with true in onResume.
         this.player.a(false);
      }

      super.onPause();
   }

   protected void onResume() {
      super.onResume();
      this.hideSystemUi();
      if (this.player != null) {
         this.player.a(true);
         this.hideSystemUi();
      }

   }

   public void hideSystemUi() {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk > 11 && sdk < 19) {
         this.getWindow().getDecorView().setSystemUiVisibility(8);
      } else if (Build.VERSION.SDK_INT >= 19) {
         // 4098 is immersive-sticky plus hidden navigation.
         this.getWindow().getDecorView().setSystemUiVisibility(4098);
      }

   }

   /**
    * Sends a player message at position ms, delivered on a Handler of the calling thread. It only
    * logs.
    */
   void scheduleAdAt(long position) {
      c.b.a.b.z message = this.player.a(new c.b.a.b.z.b_2() {
         public void a(int type, Object payload) {
            Log.e("EXOPLAUYER", "handleMessage: SHOW AD");
         }
      });
      message.a(position);
      message.a(new Handler());
      message.k();
   }
}
