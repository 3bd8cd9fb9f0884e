package com.google.firebase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.*;
import com.google.firebase.w.a_2;
import com.google.firebase.x.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
   final Context ctx = RuntimeEnvironment.getApplication();
   final List<Boolean> events = new ArrayList<>();

   ComponentRuntime runtime(com.google.firebase.components.d_2<?>... cs) {
      List<Component<?>> l = new ArrayList<>(List.of(Component.of(ctx, Context.class)));
      for (com.google.firebase.components.d_2<?> c : cs) l.add(c.component);
      ComponentRuntime r = new ComponentRuntime(Runnable::run, List.of(), l.toArray(new Component<?>[0]));
      r.initializeEagerComponents(true);
      return r;
   }

   a_2 flag() {
      ComponentRuntime r = runtime();
      r.get(Subscriber.class).subscribe(com.google.firebase.a_2.class, e -> events.add(e.getPayload().enabled));
      return new a_2(ctx, "n", r.get(Publisher.class)::publish);
   }

   SharedPreferences prefs() {
      return ctx.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:n", 0);
   }

   String userAgent(com.google.firebase.components.d_2<?>... cs) {
      return runtime(cs).get(i.class).a();
   }

   @After
   public void clearRegistrar() {
      d_2.b().a().clear();
   }

   @Test
   public void flagPublishesToRuntimeSubscriberOnlyOnChange() {
      a_2 f = flag();
      f.a(true);
      f.a(false);
      f.a(false);
      assertFalse(f.a());
      assertFalse(prefs().getAll().isEmpty());
      assertTrue(ctx.getSharedPreferences("com.google.firebase.common.prefs:n", 0).getAll().isEmpty());
      f.a(null);
      f.a(null);
      assertTrue(f.a());
      assertTrue(prefs().getAll().isEmpty());
      assertEquals(List.of(false, true), events);
   }

   @Test
   public void flagPrefersStoredThenManifestThenTrue() {
      assertTrue(flag().a());
      Bundle meta = new Bundle();
      meta.putBoolean("firebase_data_collection_default_enabled", false);
      shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
      a_2 f = flag();
      assertFalse(f.a());
      f.a(true);
      assertTrue(flag().a());
      f.a(null);
      assertFalse(f.a());
      assertFalse(flag().a());
      assertEquals(List.of(true, false), events);
   }

   @Test
   public void userAgentJoinsRuntimeVersionsThenRegistrar() {
      assertEquals("", userAgent(c_2.b()));
      String ua = userAgent(c_2.b(), h.a("a", "1"), h.a("pkg", Context::getPackageName));
      List<String> parts = new ArrayList<>(List.of(ua.split(" ", -1)));
      Collections.sort(parts);
      assertEquals(List.of("a/1", "pkg/com.selvivo.jakcal.movs4u"), parts);
      d_2.b().a().add(f_2.a("r", "9"));
      d_2.b().a().add(f_2.a("s", "8"));
      assertEquals("a/1 r/9 s/8", userAgent(c_2.b(), h.a("a", "1")));
   }
}
