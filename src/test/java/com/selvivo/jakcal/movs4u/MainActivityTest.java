/*
 * Robolectric tests of MainActivity's "flutter.native/helper" method channel, sending calls as the
 * Dart side would. call sends a method with url and title and returns the next activity it
 * started, or null. replies collects each success value, or a list of code, message and details
 * for an error. install registers an outside app's activity and filter so intent resolution can
 * find it, and checkActivities makes a start fail when nothing resolves.
 */
package com.selvivo.jakcal.movs4u;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   static final String PAGE = "http://127.0.0.1/v.mp4";
   final List<Object> replies = new ArrayList<>();
   MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

   /** The Dart side's part: sends a call on the channel and keeps the reply, an error as a list. */
   static void send(MainActivity activity, String method, Map<String, String> args, List<Object> replies) {
      activity.getFlutterEngine().getDartExecutor().send("flutter.native/helper", new MethodCall(method, args), new MethodChannel.Result() {
         public void success(Object result) { replies.add(result); }
         public void error(String code, String message, Object details) { replies.add(List.of(code, message, details)); }
      });
   }

   Intent call(String method) {
      send(activity, method, Map.of("url", PAGE, "title", "T"), replies);
      return shadowOf(activity).getNextStartedActivity();
   }

   void checkActivities() {
      // With checking on, starting an intent that no activity resolves throws
      // ActivityNotFoundException, as it would on a device.
      shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
   }

   /** Lets an outside activity handle the filter, as an installed app would. */
   void install(String pkg, IntentFilter filter) {
      ComponentName app = new ComponentName(pkg, pkg + ".Player");
      // An implicit startActivity only matches filters that include CATEGORY_DEFAULT.
      filter.addCategory(Intent.CATEGORY_DEFAULT);
      shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
      shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
   }

   @Test
   public void webPlayerOpensDreamPlayerWebView() {
      Intent started = call("WEBPLAYER");
      // This call replies with the same string as UNITY, even though it also opens a player.
      assertEquals(List.of("CALLED UNITY ADS"), replies);
      assertEquals(DreamPlayerWebView.class.getName(), started.getComponent().getClassName());
      assertEquals(PAGE, started.getStringExtra("url"));
      assertEquals("T", started.getStringExtra("title"));
      assertNotNull(started.getStringExtra("alert_title"));
      assertNotNull(started.getStringExtra("alert_desc"));
   }

   @Test
   public void backupWebPlayerOpensWebPlayer() {
      Intent started = call("BACKUPWEBPLAYER");
      assertEquals(List.of("CALLED UNITY ADS"), replies);
      assertEquals(WebPlayer.class.getName(), started.getComponent().getClassName());
      assertEquals(PAGE, started.getStringExtra("url"));
   }

   @Test
   public void byteStreamStartsTheInstalledPlayer() {
      checkActivities();
      // The byte-stream player is reached through its custom action, so the filter needs only that
      // action.
      install("com.selvivo.jakcal.bytestream", new IntentFilter("com.selvivo.jakcal.bytestream.PLAYER"));
      Intent started = call("BYTESTREAM");
      assertEquals(List.of("Success with url : " + PAGE + " & tile : T"), replies);
      assertEquals("com.selvivo.jakcal.bytestream.PLAYER", started.getAction());
      assertEquals(PAGE, started.getStringExtra("url"));
      assertEquals("T", started.getStringExtra("title"));
   }

   @Test
   public void mxStartsTheInstalledPlayer() throws Exception {
      checkActivities();
      // MX sends ACTION_VIEW with the type video/mp4 on an http URL, so the filter must match that
      // scheme and type to resolve.
      IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "video/mp4");
      filter.addDataScheme("http");
      install("com.mxtech.videoplayer.ad", filter);
      Intent started = call("MX");
      assertEquals(List.of("Success with url : " + PAGE + " & tile : T"), replies);
      assertEquals(PAGE, started.getDataString());
      assertEquals("video/mp4", started.getType());
      // Setting the package pins the intent to that one app, so no chooser is offered.
      assertEquals("com.mxtech.videoplayer.ad", started.getPackage());
      assertEquals("T", started.getStringExtra("title"));
   }

   @Test
   public void missingPlayersReplyNotInstalled() {
      // Nothing is installed, so both starts fail and each call's reply is an error list.
      checkActivities();
      assertNull(call("BYTESTREAM"));
      assertNull(call("MX"));
      // Both methods are expected to give the same error, including the byte-stream install hint.
      List<String> error = List.of("Success with url : " + PAGE + " & tile : T", "Not Installed", "Need to install BS");
      assertEquals(List.of(error, error), replies);
   }

   @Test
   public void unityReplies() {
      // UNITY replies but starts no activity.
      assertNull(call("UNITY"));
      assertEquals(List.of("CALLED UNITY ADS"), replies);
   }

   @Test
   public void verifyInstallerTrustsOnlyTheListedStores() {
      // With no installer recorded, the first reply is false. An unlisted store also gives false,
      // and only a listed store gives true.
      call("verifyinstaller");
      String pkg = activity.getPackageName();
      activity.getPackageManager().setInstallerPackageName(pkg, "com.example.other");
      call("verifyinstaller");
      activity.getPackageManager().setInstallerPackageName(pkg, "com.huawei.appmarket");
      call("verifyinstaller");
      assertEquals(List.of(false, false, true), replies);
   }
}
