/*
 * Registers a context-available callback when constructed. injectActivity injects only once,
 * because the injected flag turns later calls into no-ops, and it casts this to
 * EngagementBaseActivity.
 */
package app.listeners2;

import com.soltator.activities.EngagementBaseActivity;

public abstract class EngagementActivityBase extends EngagementComponentActivity {
   public boolean injected = false;

   public EngagementActivityBase() {
      this.addOnContextAvailableListener(new ContextAvailableCallback(this));
   }

   @Override
   public final void injectActivity() {
      if(!this.injected) {
         this.injected = true;
         ((EngagementInjector)this.generatedComponent()).inject((EngagementBaseActivity)this);
      }

   }
}
