/*
 * Robolectric tests for the data-collection flag and the user-agent string. runtime builds a
 * ComponentRuntime holding the application Context plus the given components. flag subscribes to
 * change events, recording each payload in events, and then creates storage under the key "n".
 * prefs opens that key's file in device-protected storage.
 */
package com.google.firebase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.*;
import com.google.firebase.internal.DataCollectionConfigStorage;
import com.google.firebase.platforminfo.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
   final Context ctx = RuntimeEnvironment.getApplication();
   final List<Boolean> events = new ArrayList<>();

   ComponentRuntime runtime(Component<?>... cs) {
      List<Component<?>> l = new ArrayList<>(List.of(Component.of(ctx, Context.class)));
      Collections.addAll(l, cs);
      ComponentRuntime r = new ComponentRuntime(Runnable::run, List.of(), l.toArray(new Component<?>[0]));
      r.initializeEagerComponents(true);
      return r;
   }

   DataCollectionConfigStorage flag() {
      ComponentRuntime r = runtime();
      r.get(Subscriber.class).subscribe(DataCollectionDefaultChange.class, e -> events.add(e.getPayload().enabled));
      return new DataCollectionConfigStorage(ctx, "n", r.get(Publisher.class));
   }

   SharedPreferences prefs() {
      // This reads the device-protected copy, which is where the storage writes on API 24 and
      // later.
      return ctx.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:n", 0);
   }

   String userAgent(Component<?>... cs) {
      return runtime(cs).get(UserAgentPublisher.class).getUserAgent();
   }

   @After
   public void clearRegistrar() {
      // The registrar is global, so without this step versions added in one test would leak into
      // later user-agent strings.
      GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().clear();
   }

   @Test
   public void flagPublishesToRuntimeSubscriberOnlyOnChange() {
      DataCollectionConfigStorage f = flag();
      // The flag starts at the default of true, so setting true publishes nothing. Setting false
      // publishes once, and the repeated false publishes nothing.
      f.setEnabled(true);
      f.setEnabled(false);
      f.setEnabled(false);
      assertFalse(f.isEnabled());
      assertFalse(prefs().getAll().isEmpty());
      // The ordinary preferences file stays empty, which shows the write went only to
      // device-protected storage.
      assertTrue(ctx.getSharedPreferences("com.google.firebase.common.prefs:n", 0).getAll().isEmpty());
      // Removing the override falls back to true and publishes once. The second null is no change,
      // so it publishes nothing.
      f.setEnabled(null);
      f.setEnabled(null);
      assertTrue(f.isEnabled());
      assertTrue(prefs().getAll().isEmpty());
      assertEquals(List.of(false, true), events);
   }

   @Test
   public void flagPrefersStoredThenManifestThenTrue() {
      assertTrue(flag().isEnabled());
      Bundle meta = new Bundle();
      meta.putBoolean("firebase_data_collection_default_enabled", false);
      // Sets manifest meta-data on the shadow package, so any storage created after this reads
      // false.
      shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
      DataCollectionConfigStorage f = flag();
      assertFalse(f.isEnabled());
      f.setEnabled(true);
      // A new storage reads the stored true ahead of the manifest false. Creating it publishes
      // nothing, so events holds only f's changes.
      assertTrue(flag().isEnabled());
      f.setEnabled(null);
      assertFalse(f.isEnabled());
      assertFalse(flag().isEnabled());
      assertEquals(List.of(true, false), events);
   }

   @Test
   public void userAgentJoinsRuntimeVersionsThenRegistrar() {
      assertEquals("", userAgent(DefaultUserAgentPublisher.component()));
      String ua = userAgent(DefaultUserAgentPublisher.component(), LibraryVersionComponent.create("a", "1"), LibraryVersionComponent.fromContext("pkg", Context::getPackageName));
      // Set order is not fixed, so the parts are sorted before comparing. The -1 limit keeps empty
      // pieces, so a stray space would fail the check.
      List<String> parts = new ArrayList<>(List.of(ua.split(" ", -1)));
      Collections.sort(parts);
      assertEquals(List.of("a/1", "pkg/com.selvivo.jakcal.movs4u"), parts);
      GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(LibraryVersion.create("r", "9"));
      GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(LibraryVersion.create("s", "8"));
      // Registrar entries are appended after the runtime's entries, joined by a single space.
      assertEquals("a/1 r/9 s/8", userAgent(DefaultUserAgentPublisher.component(), LibraryVersionComponent.create("a", "1")));
   }
}
