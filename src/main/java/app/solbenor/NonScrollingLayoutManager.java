/*
 * Horizontal, non-reversed linear layout whose canScrollHorizontally returns false, so touch
 * cannot scroll it sideways.
 */
package app.solbenor;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
   
   public NonScrollingLayoutManager(FragmentActivity fragmentActivity) {
      super(fragmentActivity, HORIZONTAL, false);
   }

   @Override
   public final boolean canScrollHorizontally() {
      return false;
   }
}
