// Stands for Firebase's ComponentContainer (firebase-components 16.0.0): the container that the
// runtime hands to a factory.
package com.google.firebase.components;

import java.util.Set;

public final class e_2 {
   private final ComponentContainer container;

   e_2(ComponentContainer container) {
      this.container = container;
   }

   /** get */
   public <T> T a(Class<T> type) {
      return container.get(type);
   }

   /** setOf */
   public <T> Set<T> b(Class<T> type) {
      return container.setOf(type);
   }
}
