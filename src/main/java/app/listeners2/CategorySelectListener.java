/*
 * Returns the tapped category to the calling screen. The clicked item's string goes into a
 * "categoryName" extra, the result is set, and the activity finishes with its transition.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.SelectCategoryActivity;

public final class CategorySelectListener implements AdapterView.OnItemClickListener {
    public final SelectCategoryActivity activity;

    public CategorySelectListener(SelectCategoryActivity selectCategoryActivity) {
        this.activity = selectCategoryActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i8, long i10) {
        Intent intent = new Intent();
        // The adapter item at the clicked position must be a String, or this cast throws
        // ClassCastException.
        intent.putExtra("categoryName", (String) adapterView.getItemAtPosition(i8));
        // -1 equals Activity.RESULT_OK, so the caller receives a success result.
        int resultCode = -1;
        this.activity.setResult(resultCode, intent);
        this.activity.supportFinishAfterTransition();
    }
}
