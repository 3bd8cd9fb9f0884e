// Stands for Firebase's Component (firebase-components 16.0.0): it builds a real Component, which
// a ComponentRuntime registers through component.
package com.google.firebase.components;

public final class d_2<T> {
   public final Component<T> component;

   private d_2(Component<T> component) {
      this.component = component;
   }

   /** builder */
   public static <T> b_2<T> a(Class<T> type) {
      return new b_2<>(Component.builder(type));
   }

   /** intoSetBuilder */
   public static <T> b_2<T> b(Class<T> type) {
      return new b_2<>(Component.intoSetBuilder(type));
   }

   /** intoSet */
   public static <T> d_2<T> a(T value, Class<T> type) {
      return new d_2<>(Component.intoSet(value, type));
   }

   /** Component.Builder */
   public static final class b_2<T> {
      private final Component.Builder<T> builder;

      b_2(Component.Builder<T> builder) {
         this.builder = builder;
      }

      /** add */
      public b_2<T> a(q dependency) {
         builder.add(dependency.dependency);
         return this;
      }

      /** factory: the runtime's container is handed to the factory as an e_2. */
      @SuppressWarnings("unchecked")
      public b_2<T> a(h factory) {
         builder.factory(container -> (T) factory.a(new e_2(container)));
         return this;
      }

      /** build */
      public d_2<T> b() {
         return new d_2<>(builder.build());
      }
   }
}
