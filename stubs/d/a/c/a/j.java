// Stand-in for Flutter's MethodChannel: it registers a handler on the engine's messenger.
package d.a.c.a;

import io.flutter.embedding.engine.dart.DartExecutor;

public class j {
   /** MethodCallHandler */
   public interface c_2 {
      void a(i call, d_2 result);
   }

   /** Result: success, or error with code, message and details. */
   public interface d_2 {
      void a(Object result);

      void a(String code, String message, Object details);
   }

   private final DartExecutor messenger;
   private final String name;

   public j(DartExecutor messenger, String name) {
      this.messenger = messenger;
      this.name = name;
   }

   /** setMethodCallHandler */
   public void a(c_2 handler) {
      messenger.setMethodCallHandler(name, handler);
   }
}
