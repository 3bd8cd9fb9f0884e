// Stand-in for the Flutter embedding's FlutterActivity (no registry serves Flutter): it creates
// an engine in onCreate and hands it to configureFlutterEngine, which the app overrides to
// register its channels.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
   private FlutterEngine flutterEngine;

   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      flutterEngine = new FlutterEngine();
      configureFlutterEngine(flutterEngine);
   }

   /** The real one registers plugins, the stand-in has none. */
   public void configureFlutterEngine(FlutterEngine engine) {
   }

   public FlutterEngine getFlutterEngine() {
      return flutterEngine;
   }
}
