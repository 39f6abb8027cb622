/*
 * Builds the head row's text from its country and state fields, both upper-cased, into a reused or
 * new TextView. The row cannot be tapped.
 */
package listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.list.ListRow;

/**
 * The head row of the top lists: the country (and state) the lists are for, when known.
 */
public class TopListsHeaderItem implements ListRow {
    public String state;
    public String country;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        StringBuilder text = new StringBuilder();
        if (country != null) {
            text.append(country.toUpperCase());
        }
        if (state != null) {
            // The separator is added only when a country came first. Country France with state
            // Alsace gives "FRANCE - ALSACE", the state alone gives "ALSACE", and neither gives
            // empty text.
            text.append(text.length() > 0 ? " - " : "").append(state.toUpperCase());
        }
        view.setText(text);
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
