/*
 * Runs when the filter guide popup on SearchWineActivity closes. It passes the screen's
 * preferences, the key "filter_guide_dismissed" and true to n.
 */
package app.listeners2;

import android.widget.PopupWindow;

import com.soltator.activities.SearchWineActivity;

public final class FilterGuideDismissListener implements PopupWindow.OnDismissListener
{
    public final SearchWineActivity activity;

    public FilterGuideDismissListener(SearchWineActivity activity)
    {
        this.activity = activity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss()
    {
        SearchWineActivity activity = this.activity;
        int i = SearchWineActivity.defaultPosition;
        android.support.v4.media.a_2.n(activity.preferences, "filter_guide_dismissed", true);
    }
}
