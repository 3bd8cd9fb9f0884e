// Stands for ExoPlayer's HttpDataSource (2.9 API): b_2 is its Factory, f_2 its RequestProperties.
package c.b.a.b.r0;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public interface p {
   interface b_2 extends HttpDataSource.Factory {
      /** getDefaultRequestProperties */
      default f_2 b() {
         return new f_2(getDefaultRequestProperties());
      }
   }

   final class f_2 {
      private final HttpDataSource.RequestProperties properties;

      f_2(HttpDataSource.RequestProperties properties) {
         this.properties = properties;
      }

      /** set */
      public void a(String name, String value) {
         properties.set(name, value);
      }
   }
}
