// Stand-in for the Flutter engine's messenger: channel name -> handler. The Dart side's part
// (the README's example, the tests) sends a method call with send(..) and gets the reply through
// the result it passes.
package io.flutter.embedding.engine.dart;

import d.a.c.a.i;
import d.a.c.a.j;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor {
   private final Map<String, j.c_2> handlers = new HashMap<>();

   public void setMethodCallHandler(String channel, j.c_2 handler) {
      handlers.put(channel, handler);
   }

   /** Delivers the call to the handler registered on the channel, if there is one. */
   public void send(String channel, i call, j.d_2 result) {
      j.c_2 handler = handlers.get(channel);
      if (handler != null) {
         handler.a(call, result);
      }
   }
}
