package com.selvivo.jakcal.movs4u;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import d.a.c.a.i;
import d.a.c.a.j;

import io.flutter.embedding.android.e_2;
import io.flutter.embedding.engine.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Method names here must match the strings the Dart side sends on "flutter.native/helper".
 */
public class MainActivity extends e_2 {
   public void b(a_2 flutterEngine) {
      super.b(flutterEngine);
      (new j(flutterEngine.d(), "flutter.native/helper")).a((call, result) -> {
         switch (call.a) {
            case "BACKUPWEBPLAYER":
               try {
                  String backupUrl = (String)call.a("url");
                  Intent backupIntent = new Intent(this, WebPlayer.class);
                  backupIntent.putExtra("url", backupUrl);
                  this.startActivity(backupIntent);
                  // This reply is fixed text and is sent once startActivity returns without
                  // throwing.
                  result.a("CALLED UNITY ADS");
               } catch (ActivityNotFoundException e) {
                  // Error replies pass the code first, then the message, then the details.
                  result.a("Success with url : ", "Not Installed", "Need to install BS");
               }
               break;
            case "BYTESTREAM":
               String url = (String)call.a("url");
               String title = (String)call.a("title");

               try {
                  Intent streamIntent = new Intent();
                  // Implicit action handled by another app. With no handler,
                  // ActivityNotFoundException is reported as "Not Installed".
                  streamIntent.setAction("com.selvivo.jakcal.bytestream.PLAYER");
                  streamIntent.putExtra("url", url);
                  streamIntent.putExtra("title", title);
                  this.startActivity(streamIntent);
                  result.a("Success with url : " + url + " & tile : " + title);
               } catch (ActivityNotFoundException e) {
                  result.a("Success with url : " + url + " & tile : " + title, "Not Installed", "Need to install BS");
               }
               break;
            case "MX":
               String mxUrl = (String)call.a("url");
               title = (String)call.a("title");

               try {
                  Intent mxIntent = new Intent("android.intent.action.VIEW");
                  // Always typed "video/mp4" whatever the URL, and limited to one package, so the
                  // launch throws when that package is absent.
                  mxIntent.setDataAndType(Uri.parse(mxUrl), "video/mp4");
                  mxIntent.setPackage("com.mxtech.videoplayer.ad");
                  mxIntent.putExtra("title", title);
                  this.startActivity(mxIntent);
                  result.a("Success with url : " + mxUrl + " & tile : " + title);
               } catch (ActivityNotFoundException e) {
                  result.a("Success with url : " + mxUrl + " & tile : " + title, "Not Installed", "Need to install BS");
               }
               break;
            case "UNITY":
               try {
                  result.a("CALLED UNITY ADS");
               } catch (ActivityNotFoundException e) {
                  result.a("Success with url : ", "Not Installed", "Need to install BS");
               }
               break;
            case "WEBPLAYER":
               try {
                  String pageUrl = (String)call.a("url");
                  String pageTitle = (String)call.a("title");
                  Intent playerIntent = new Intent(this, DreamPlayerWebView.class);
                  playerIntent.putExtra("url", pageUrl);
                  playerIntent.putExtra("title", pageTitle);
                  // These texts are what DreamPlayerWebView shows, read back as "alert_title" and
                  // "alert_desc".
                  playerIntent.putExtra("alert_title", "تم العثور على رابط الفيديو");
                  playerIntent.putExtra("alert_desc", "تم العثور على رابط الفيديو ويمكنك البدء في المشاهدة من مشغل الفيديو الخاص بنا");
                  this.startActivity(playerIntent);
                  result.a("CALLED UNITY ADS");
                  break;
               } catch (ActivityNotFoundException e) {
                  result.a("Success with url : ", "Not Installed", "Need to install BS");
                  break;
               }
            case "verifyinstaller":
               try {
                  // Replies with a boolean rather than a string.
                  result.a(this.isInstalledFromStore(this));
                  break;
               } catch (ActivityNotFoundException e) {
                  result.a("ERROR_ON_VERIFYER", "Not Installed", e.getMessage());
               }
         }
      });
   }

   /**
    * True only when the installer is one of the listed packages. A null installer, as with a
    * sideloaded install, gives false.
    */
   boolean isInstalledFromStore(Context mContext) {
      List stores = new ArrayList(Arrays.asList("com.android.vending", "com.google.android.feedback", "com.huawei.appmarket"));
      String installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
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
