/*
 * Lets each ListRow in the list build its own view and report its view type and whether it is
 * enabled; the adapter only looks up the row at a position and delegates.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.list.ListRow;

import java.util.ArrayList;

import soltator.web.app.R;

public final class ItemViewTypeAdapter extends ArrayAdapter<ListRow> {
    public final LayoutInflater inflater;
    public int viewTypeCount = 2;

    public ItemViewTypeAdapter(final Context context, final ArrayList<ListRow> lst) {
        super(context, R.layout.people_i_follow_item, lst);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItem(position).getView(inflater, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Every getViewType must be below this value, and ListView reads it when the adapter is
        // set, so changes to viewTypeCount belong before that.
        return viewTypeCount;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
