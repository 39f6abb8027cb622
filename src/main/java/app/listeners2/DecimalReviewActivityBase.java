/*
 * Registers a context-available callback when constructed. injectActivity injects only once,
 * because the injected flag turns later calls into no-ops, and it casts this to
 * DecimalReviewActivity.
 */
package app.listeners2;

import com.soltator.activities.DecimalReviewActivity;

public abstract class DecimalReviewActivityBase extends ReviewComponentActivity {
   public boolean injected = false;

   public DecimalReviewActivityBase() {
      this.addOnContextAvailableListener(new ReviewContextAvailableCallback(this));
   }

   @Override
   public final void injectActivity() {
      if(!this.injected) {
         this.injected = true;
         ((DecimalReviewInjector)this.generatedComponent()).inject((DecimalReviewActivity)this);
      }

   }
}
