// Stands for ExoPlayer's PlayerMessage (2.9 API), handing on to ExoPlayer 2.14.2's.
package c.b.a.b;

import android.os.Handler;

import com.google.android.exoplayer2.PlayerMessage;

public class z {
   /** PlayerMessage.Target */
   public interface b_2 {
      /** handleMessage */
      void a(int type, Object payload);
   }

   private final PlayerMessage message;

   z(PlayerMessage message) {
      this.message = message;
   }

   /** setPosition */
   public z a(long positionMs) {
      message.setPosition(positionMs);
      return this;
   }

   /** setHandler */
   public z a(Handler handler) {
      message.setLooper(handler.getLooper());
      return this;
   }

   /** send */
   public z k() {
      message.send();
      return this;
   }
}
