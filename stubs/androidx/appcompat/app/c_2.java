// Stands for AppCompat's AppCompatActivity (androidx.appcompat 1.3.1), handing on to it.
package androidx.appcompat.app;

public class c_2 extends AppCompatActivity {
   /** getSupportActionBar, null when there is none. */
   public a_2 l() {
      ActionBar actionBar = getSupportActionBar();
      return actionBar == null ? null : new a_2(actionBar);
   }
}
