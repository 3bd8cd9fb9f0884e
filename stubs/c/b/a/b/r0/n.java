// Stands for ExoPlayer's DefaultHttpDataSourceFactory, handing on to ExoPlayer 2.14.2's.
package c.b.a.b.r0;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

public class n implements p.b_2 {
   private final DefaultHttpDataSourceFactory factory;

   public n(String userAgent, TransferListener listener) {
      factory = new DefaultHttpDataSourceFactory(userAgent, listener);
   }

   public HttpDataSource createDataSource() {
      return factory.createDataSource();
   }

   public HttpDataSource.RequestProperties getDefaultRequestProperties() {
      return factory.getDefaultRequestProperties();
   }

   public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> properties) {
      factory.setDefaultRequestProperties(properties);
      return this;
   }
}
