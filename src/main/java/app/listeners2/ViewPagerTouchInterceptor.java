/*
 * Sits between a horizontal RecyclerView and the activity's ViewPager2 and toggles only the
 * pager's user input while the list sees every event. A touch that starts in the list disables
 * pager swiping, lifting the finger turns it back on, and a drag past either fully visible end
 * also turns it back on.
 */
package app.listeners2;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MainTabActivity;

// Keeps the pager from swiping while a horizontal list is scrolled, and hands the swipe back at the list's ends.
public final class ViewPagerTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    public final MainTabActivity host;
    public float touchStartX = 0.0f;

    public ViewPagerTouchInterceptor(MainTabActivity mainTabActivity) {
        this.host = mainTabActivity;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                // Moves are ignored until a down has stored a start X greater than zero.
                if (action == 2 && this.touchStartX > 0.0f) {
                    // A positive delta means the finger moved left; a down at 300 and a move to
                    // 250 give 50.
                    float deltaX = this.touchStartX - motionEvent.getX();
                    boolean atEnd = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
                    boolean atStart = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                    // Dragging left with the last item fully visible gives the swipe back to the
                    // pager.
                    if (deltaX > 0.0f && atEnd) {
                        boolean launchShown = MainTabActivity.appLaunchShown;
                        this.host.binding.pager.setUserInputEnabled(true);
                    } else if (deltaX < 0.0f && atStart) {
                        boolean launchShown = MainTabActivity.appLaunchShown;
                        this.host.binding.pager.setUserInputEnabled(true);
                    }
                }
            } else {
                boolean launchShown = MainTabActivity.appLaunchShown;
                this.host.binding.pager.setUserInputEnabled(true);
            }
        } else {
            this.touchStartX = motionEvent.getX();
            boolean launchShown = MainTabActivity.appLaunchShown;
            this.host.binding.pager.setUserInputEnabled(false);
        }
        // Always false, so the list never claims the gesture and keeps receiving touches.
        return false;
    }
}
