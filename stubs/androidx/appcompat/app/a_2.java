// Stands for AppCompat's ActionBar (androidx.appcompat 1.3.1), handing on to it.
package androidx.appcompat.app;

public class a_2 {
   private final ActionBar actionBar;

   a_2(ActionBar actionBar) {
      this.actionBar = actionBar;
   }

   /** hide */
   public void i() {
      actionBar.hide();
   }
}
