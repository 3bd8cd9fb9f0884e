// Stand-in for Flutter's MethodChannel: it registers a handler on the engine's messenger.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.dart.DartExecutor;

public class MethodChannel {
   public interface MethodCallHandler {
      void onMethodCall(MethodCall call, Result result);
   }

   /** A success, or an error with code, message and details. */
   public interface Result {
      void success(Object result);

      void error(String code, String message, Object details);
   }

   private final DartExecutor messenger;
   private final String name;

   public MethodChannel(DartExecutor messenger, String name) {
      this.messenger = messenger;
      this.name = name;
   }

   public void setMethodCallHandler(MethodCallHandler handler) {
      messenger.setMethodCallHandler(name, handler);
   }
}
