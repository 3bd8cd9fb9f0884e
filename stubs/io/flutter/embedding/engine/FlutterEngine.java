// Stand-in for the Flutter embedding's FlutterEngine: it holds only the messenger to the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
   private final DartExecutor dartExecutor = new DartExecutor();

   public DartExecutor getDartExecutor() {
      return dartExecutor;
   }
}
