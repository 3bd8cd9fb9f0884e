// Stand-in for the Flutter embedding's FlutterActivity (no registry serves Flutter): it creates
// an engine in onCreate and hands it to b(..), which the app overrides to register its channels.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;

public class e_2 extends Activity {
   private a_2 flutterEngine;

   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      flutterEngine = new a_2();
      b(flutterEngine);
   }

   /** configureFlutterEngine: the real one registers plugins, the stand-in has none. */
   public void b(a_2 engine) {
   }

   public a_2 getFlutterEngine() {
      return flutterEngine;
   }
}
