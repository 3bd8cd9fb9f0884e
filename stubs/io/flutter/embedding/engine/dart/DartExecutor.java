// Stand-in for the Flutter engine's messenger: channel name -> handler. The Dart side's part
// (the README's example, the tests) sends a method call with send(..) and gets the reply through
// the result it passes.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor {
   private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

   public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
      handlers.put(channel, handler);
   }

   /** Delivers the call to the handler registered on the channel, if there is one. */
   public void send(String channel, MethodCall call, MethodChannel.Result result) {
      MethodChannel.MethodCallHandler handler = handlers.get(channel);
      if (handler != null) {
         handler.onMethodCall(call, result);
      }
   }
}
