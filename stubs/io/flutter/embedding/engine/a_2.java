// Stand-in for the Flutter embedding's FlutterEngine: it holds only the messenger to the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class a_2 {
   private final DartExecutor dartExecutor = new DartExecutor();

   /** getDartExecutor */
   public DartExecutor d() {
      return dartExecutor;
   }
}
