/*
 * Adapts a list of ListRow objects for a ListView. Each row supplies its own view type, view and
 * enabled state, and the adapter only holds the inflater the rows use.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.list.ListRow;
import soltator.web.app.R;

public final class FollowerAdapter extends ArrayAdapter<ListRow> {
    public final LayoutInflater mInflater;

    public FollowerAdapter(Context context, ArrayList<ListRow> arrayList) {
        super(context, R.layout.followers_item, arrayList);
        this.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getItemViewType(int i) {
        return getItem(i).getViewType();
    }

    @Override
    public final int getViewTypeCount() {
        // Every row's getViewType must return 0 or 1, since the list sizes its recycling pools by
        // this count.
        return 2;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Passes the recycled view to the row, so rows of one type must accept each other's views.
        return getItem(i).getView(this.mInflater, view, viewGroup);
    }

    @Override
    public final boolean isEnabled(int i) {
        return getItem(i).isEnabled();
    }
}
