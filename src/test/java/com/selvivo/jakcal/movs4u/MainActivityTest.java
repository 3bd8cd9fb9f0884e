package com.selvivo.jakcal.movs4u;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import d.a.c.a.i;
import d.a.c.a.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   private final List<Object> replies = new ArrayList<>();

   private MainActivity call(String method, Map<String, Object> args) {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      activity.getFlutterEngine().d().send("flutter.native/helper", new i(method, args), new j.d_2() {
         public void a(Object result) { replies.add(result); }
         public void a(String code, String message, Object details) { replies.add(List.of(code, message, details)); }
      });
      return activity;
   }

   @Test
   public void webPlayerOpensDreamPlayerWebView() {
      MainActivity activity = call("WEBPLAYER", Map.of("url", "http://127.0.0.1/page", "title", "T"));
      assertEquals(List.of("CALLED UNITY ADS"), replies);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(DreamPlayerWebView.class.getName(), started.getComponent().getClassName());
      assertEquals("http://127.0.0.1/page", started.getStringExtra("url"));
   }
}
