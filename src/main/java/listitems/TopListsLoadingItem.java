/*
 * Supplies the spinner row: a recycled ProgressBar is returned as is, and anything else is
 * replaced by a new one. The row cannot be tapped.
 */
package listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.list.ListRow;

import com.soltator.fragments.TopListsFragment;

/**
 * The row shown under the head while the fragment's top lists load.
 */
public class TopListsLoadingItem implements ListRow {
    public final TopListsFragment fragment;

    public TopListsLoadingItem(TopListsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getViewType() {
        // Type 2 keeps this row apart from the header (0) and top list rows (1).
        return 2;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return convertView instanceof ProgressBar ? convertView : new ProgressBar(parent.getContext());
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
