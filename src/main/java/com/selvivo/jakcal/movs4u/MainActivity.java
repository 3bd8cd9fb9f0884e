/*
 * Registers a Flutter method channel whose handler maps each method name to a native action and
 * answers the Dart caller. Page URLs go to WebPlayer or to DreamPlayerWebView, stream URLs go to
 * another app through an intent, and "verifyinstaller" reports whether an app store installed this
 * app. Each case replies through result.success, or through result.error when startActivity throws
 * ActivityNotFoundException. A method name that matches no case gets no reply.
 */
package com.selvivo.jakcal.movs4u;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends FlutterActivity {
   public void configureFlutterEngine(FlutterEngine flutterEngine) {
      super.configureFlutterEngine(flutterEngine);
      (new MethodChannel(flutterEngine.getDartExecutor(), "flutter.native/helper")).setMethodCallHandler((call, result) -> {
         switch (call.method) {
            case "BACKUPWEBPLAYER":
               try {
                  // call.argument returns null when the Dart side did not pass "url".
                  String backupUrl = call.argument("url");
                  Intent backupIntent = new Intent(this, WebPlayer.class);
                  backupIntent.putExtra("url", backupUrl);
                  this.startActivity(backupIntent);
                  result.success("CALLED UNITY ADS");
               } catch (ActivityNotFoundException e) {
                  result.error("Success with url : ", "Not Installed", "Need to install BS");
               }
               break;
            case "BYTESTREAM":
               String url = call.argument("url");
               String title = call.argument("title");

               try {
                  Intent streamIntent = new Intent();
                  // An implicit intent with a custom action; it only resolves if some installed
                  // app declares this action, otherwise the catch path replies with an error.
                  streamIntent.setAction("com.selvivo.jakcal.bytestream.PLAYER");
                  streamIntent.putExtra("url", url);
                  streamIntent.putExtra("title", title);
                  this.startActivity(streamIntent);
                  result.success("Success with url : " + url + " & tile : " + title);
               } catch (ActivityNotFoundException e) {
                  result.error("Success with url : " + url + " & tile : " + title, "Not Installed", "Need to install BS");
               }
               break;
            case "MX":
               String mxUrl = call.argument("url");
               title = call.argument("title");

               try {
                  // A VIEW intent with type video/mp4, restricted by setPackage to one fixed app;
                  // if that app is not installed, startActivity throws and the error reply is
                  // sent.
                  Intent mxIntent = new Intent("android.intent.action.VIEW");
                  mxIntent.setDataAndType(Uri.parse(mxUrl), "video/mp4");
                  mxIntent.setPackage("com.mxtech.videoplayer.ad");
                  mxIntent.putExtra("title", title);
                  this.startActivity(mxIntent);
                  result.success("Success with url : " + mxUrl + " & tile : " + title);
               } catch (ActivityNotFoundException e) {
                  result.error("Success with url : " + mxUrl + " & tile : " + title, "Not Installed", "Need to install BS");
               }
               break;
            case "UNITY":
               try {
                  // Replies success at once and starts nothing.
                  result.success("CALLED UNITY ADS");
               } catch (ActivityNotFoundException e) {
                  result.error("Success with url : ", "Not Installed", "Need to install BS");
               }
               break;
            case "WEBPLAYER":
               try {
                  String pageUrl = call.argument("url");
                  String pageTitle = call.argument("title");
                  Intent playerIntent = new Intent(this, DreamPlayerWebView.class);
                  playerIntent.putExtra("url", pageUrl);
                  playerIntent.putExtra("title", pageTitle);
                  // These two extras become the title and message of the dialog that
                  // DreamPlayerWebView shows once it finds a stream.
                  playerIntent.putExtra("alert_title", "تم العثور على رابط الفيديو");
                  playerIntent.putExtra("alert_desc", "تم العثور على رابط الفيديو ويمكنك البدء في المشاهدة من مشغل الفيديو الخاص بنا");
                  this.startActivity(playerIntent);
                  result.success("CALLED UNITY ADS");
                  // Both the try and the catch end with break, so this case never runs into
                  // "verifyinstaller".
                  break;
               } catch (ActivityNotFoundException e) {
                  result.error("Success with url : ", "Not Installed", "Need to install BS");
                  break;
               }
            case "verifyinstaller":
               try {
                  // Replies with a boolean rather than a string.
                  result.success(this.isInstalledFromStore(this));
                  break;
               } catch (ActivityNotFoundException e) {
                  result.error("ERROR_ON_VERIFYER", "Not Installed", e.getMessage());
               }
         }
      });
   }

   /**
    * True only when the installer package is one of the three listed; a null installer, as for a
    * sideloaded install, or any other installer gives false.
    */
   boolean isInstalledFromStore(Context context) {
      List<String> stores = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback", "com.huawei.appmarket"));
      String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      boolean fromStore = false;
      if (installer != null) {
         if (stores.contains(installer)) {
            fromStore = true;
         } else {
            fromStore = false;
         }
      }

      return fromStore;
   }
}
