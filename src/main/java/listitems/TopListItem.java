/*
 * Renders one top list as a reused or new TextView holding the list's name. Taps go back to the
 * owning fragment together with the tapped view.
 */
package listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.list.ListRow;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.TopListsFragment;

/**
 * One top list of the fragment's list: its name; a tap opens the list (TopListsFragment.openTopList).
 */
public class TopListItem implements ListRow {
    public final TopListsFragment fragment;
    public final TopList topList;
    /** The last row of the list. */
    public boolean isLast;

    public TopListItem(TopListsFragment fragment, TopList topList) {
        this.fragment = fragment;
        this.topList = topList;
    }

    @Override
    public int getViewType() {
        // Type 1 keeps these rows apart from the header row (0) and the loading row (2).
        return 1;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is not reused; a new view is made instead.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(topList.getName());
        // The listener is set again on each bind, so a recycled view opens this row's list and not
        // the one it showed before.
        view.setOnClickListener(v -> fragment.openTopList(topList, v));
        return view;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
