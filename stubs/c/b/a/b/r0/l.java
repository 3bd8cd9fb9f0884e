// Stands for ExoPlayer's DefaultDataSourceFactory, handing on to ExoPlayer 2.14.2's.
package c.b.a.b.r0;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public class l implements DataSource.Factory {
   private final DefaultDataSourceFactory factory;

   public l(Context context, TransferListener listener, p.b_2 baseFactory) {
      factory = new DefaultDataSourceFactory(context, listener, baseFactory);
   }

   public DataSource createDataSource() {
      return factory.createDataSource();
   }
}
