package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a plain ListView adapter that builds its own view: the adapters ask each row for its
 * view type, its view (inflated or recycled) and whether it can be clicked.
 */
public interface ListRow {

    int getViewType();

    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);

    boolean isEnabled();
}
