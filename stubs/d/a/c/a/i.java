// Stand-in for Flutter's MethodCall: the method name and its arguments.
package d.a.c.a;

import java.util.Map;

public class i {
   public final String a;
   public final Object b;

   public i(String method, Object arguments) {
      a = method;
      b = arguments;
   }

   /** argument(key): the value under key of a map of arguments. */
   public Object a(String key) {
      return b == null ? null : ((Map<?, ?>) b).get(key);
   }
}
