/*
 * Starts empty and is filled through ArrayAdapter's add methods; each ListRow builds its own view
 * and reports its view type and enabled state, and the adapter only delegates by position.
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

public final class TypedListAdapter extends ArrayAdapter<ListRow> {
    public LayoutInflater inflater;

    public TypedListAdapter(Context context) {
        // A fresh ArrayList, so rows can be added, removed and cleared later.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<ListRow>());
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
        // The number of types is the length of f_2._values(); every row's getViewType must be
        // below it.
        return android.support.v4.media.f_2._values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
