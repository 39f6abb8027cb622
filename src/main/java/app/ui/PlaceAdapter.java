/*
 * Shows places in a list by name with at most one checked row, chosen by selectedPosition. Callers
 * set that field and then redraw the list. Any position not in the list leaves every row
 * unchecked.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.soltator.databasemanager.vivinomodels.Place;

import java.util.ArrayList;
import java.util.List;

/** The nearby places, one row each by name; the row at selectedPosition is checked (-1: none). */
public final class PlaceAdapter extends BaseAdapter {
    public final Context context;
    public List<Place> places = new ArrayList<>();
    public int selectedPosition = -1;

    public PlaceAdapter(Context context, List<Place> places) {
        this.context = context;
        // This replaces the empty default list with the caller's list, which is read directly
        // rather than copied.
        this.places = places;
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Place getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled CheckedTextView is reused. Any other view passed in is replaced by a new one.
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
        view.setText(places.get(position).getName());
        view.setChecked(position == selectedPosition);
        return view;
    }
}
