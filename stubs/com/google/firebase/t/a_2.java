// Stands for Firebase's events.Event (firebase-components 16.0.0), handing on to it.
package com.google.firebase.t;

import com.google.firebase.events.Event;

public class a_2<T> extends Event<T> {
   public a_2(Class<T> type, T payload) {
      super(type, payload);
   }
}
