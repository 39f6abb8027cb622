/*
 * Touch handler for two screens, chosen by mode. On SearchWineActivity it switches the
 * presentation type to BASIC and closes the filter guide; on an EditableDialogFragment it enables
 * the action button. Both paths return false, so the touch is never consumed.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.SearchWineActivity;

public final class FilterTouchListener implements View.OnTouchListener
{
    public final int mode;
    public final Object target;

    public FilterTouchListener(Object obj, int i)
    {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (this.mode)
        {
        case 0:
        {
            SearchWineActivity searchWineActivity = (SearchWineActivity) this.target;
            int i = SearchWineActivity.defaultPosition;
            searchWineActivity.preferences.edit().putString("presentation_type", "BASIC").apply();
            // The popup's touch interceptor is cleared before the dismiss. Afterwards,
            // performClick reports the touch as a click on the touched view.
            searchWineActivity.filterGuidePopup.setTouchInterceptor(null);
            searchWineActivity.filterGuidePopup.dismiss();
            v.performClick();
            return false;
        }
        default:
            ((com.soltator.dialogfragments.EditableDialogFragment)this.target).actionButton.setEnabled(true);
            return false;
        }
    }
}
