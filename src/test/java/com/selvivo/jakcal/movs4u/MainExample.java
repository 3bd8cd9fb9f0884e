package com.selvivo.jakcal.movs4u;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: launches MainActivity, sends one call on "flutter.native/helper" as the Dart
 * side would (-Dcall, -Durl, -Dtitle), prints the reply and every activity the call started.
 * -Dinstalled=false makes outside apps count as not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainExample {
   @Test
   public void call() {
      shadowOf(RuntimeEnvironment.getApplication()).checkActivities("false".equals(System.getProperty("installed")));
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      Map<String, String> args = new HashMap<>();
      for (String key : new String[] {"url", "title"}) {
         if (System.getProperty(key) != null) {
            args.put(key, System.getProperty(key));
         }
      }
      List<Object> replies = new ArrayList<>();
      MainActivityTest.send(activity, System.getProperty("call", "UNITY"), args, replies);
      System.out.println("reply: " + replies);
      for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
         System.out.println("started: component=" + started.getComponent() + " action=" + started.getAction()
               + " data=" + started.getData() + " type=" + started.getType() + " package=" + started.getPackage()
               + " extras=" + started.getExtras());
      }
   }
}
