/*
 * A tappable list row of view type 2 built from the show_more_item layout. A tap starts
 * AllRegionalStylesForCountry with the stored country code under the "countryCode" extra.
 */
package rows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.activities.AllRegionalStylesForCountry;

import app.list.ListRow;

import soltator.web.app.R;

/** "Show more" under a country's first styles; a tap lists all the country's styles. */
public class ShowMoreItem implements ListRow {
    public final Context context;
    public final String countryCode;

    public ShowMoreItem(Context context, String countryCode) {
        this.context = context;
        this.countryCode = countryCode;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; otherwise the layout is inflated against parent
        // without attaching, so it picks up parent's layout parameters.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.show_more_item, parent, false);
        // Set on every call, so a reused view's old listener is replaced and the tap uses this
        // row's country code.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, AllRegionalStylesForCountry.class);
            intent.putExtra("countryCode", countryCode);
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
