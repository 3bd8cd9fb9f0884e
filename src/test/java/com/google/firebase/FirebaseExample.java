/*
 * Demonstration run under Robolectric. It wires a ComponentRuntime with the application Context,
 * the user-agent publisher, one version taken from the package name and one fixed version per
 * -Dversions entry, then prints the user agent. It then drives a DataCollectionConfigStorage
 * through each -Dflags value, printing every published change and the flag after each step.
 */
package com.google.firebase;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.*;
import com.google.firebase.internal.DataCollectionConfigStorage;
import com.google.firebase.platforminfo.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Run: mvn -q test -Dtest=FirebaseExample -Dversions=lib-a/1.0,lib-b/2.1 -Dflags=false,false,true,null */
@RunWith(RobolectricTestRunner.class)
public class FirebaseExample {
   static String[] list(String property) {
      // An unset or empty property gives no entries. A plain split would give one empty entry,
      // because splitting "" returns [""].
      String v = System.getProperty(property, "");
      return v.isEmpty() ? new String[0] : v.split(",");
   }

   @Test
   public void example() {
      Context ctx = RuntimeEnvironment.getApplication();
      List<Component<?>> cs = new ArrayList<>(List.of(Component.of(ctx, Context.class), DefaultUserAgentPublisher.component(),
            LibraryVersionComponent.fromContext("app", Context::getPackageName)));
      for (String v : list("versions")) {
         // The limit of 2 keeps later slashes in the version, so "lib/1/2" gives the name "lib"
         // and the version "1/2".
         String[] nv = v.split("/", 2);
         if (nv.length < 2) throw new IllegalArgumentException("not name/version: " + v);
         cs.add(LibraryVersionComponent.create(nv[0], nv[1]));
      }
      // Runnable::run delivers events on the calling thread, so each event line prints before the
      // flag line that follows it.
      ComponentRuntime r = new ComponentRuntime(Runnable::run, List.of(), cs.toArray(new Component<?>[0]));
      r.initializeEagerComponents(true);
      System.out.println("user agent: " + r.get(UserAgentPublisher.class).getUserAgent());

      r.get(Subscriber.class).subscribe(DataCollectionDefaultChange.class, e -> System.out.println("  event: enabled=" + e.getPayload().enabled));
      DataCollectionConfigStorage flag = new DataCollectionConfigStorage(ctx, "example", r.get(Publisher.class));
      System.out.println("flag: " + flag.isEnabled());
      for (String s : list("flags")) {
         if (!s.matches("true|false|null")) throw new IllegalArgumentException("not true|false|null: " + s);
         System.out.println("set " + s);
         flag.setEnabled(s.equals("null") ? null : Boolean.valueOf(s));
         System.out.println("  flag: " + flag.isEnabled());
      }
   }
}
