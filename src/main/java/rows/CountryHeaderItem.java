/*
 * A disabled list row of view type 0 that shows the header text in a plain TextView; because it is
 * disabled, it takes no taps.
 */
package rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.list.ListRow;

/** The head row of a country's styles: "Styles from <country>". */
public class CountryHeaderItem implements ListRow {
    public final Context context;
    public final String header;
    public final String countryCode;

    public CountryHeaderItem(Context context, String header, String countryCode) {
        this.context = context;
        this.header = header;
        this.countryCode = countryCode;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped, and a new TextView is made with the
        // stored context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(header);
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
