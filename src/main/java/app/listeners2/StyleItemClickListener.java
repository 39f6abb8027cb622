/*
 * Opens the style detail page when a row in the country's style list is tapped. It passes the
 * style id under "object_id" and "AllRegionalStylesForCountry" under "from".
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.AllRegionalStylesForCountry;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.elbevik.activities.StylePageDetailActivity;

public final class StyleItemClickListener implements AdapterView.OnItemClickListener
{
    public final AllRegionalStylesForCountry country;

    public StyleItemClickListener(AllRegionalStylesForCountry country)
    {
        this.country = country;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        // The item is read from countryListView's adapter, not from the adapter passed in. Rows
        // that are null or are not a UserWineStyle open nothing.
        Object item = country.countryListView.getAdapter().getItem(position);
        if (item != null && (item instanceof UserWineStyle)) {
            UserWineStyle userWineStyle = (UserWineStyle) item;
            Intent intent = new Intent(country, StylePageDetailActivity.class);
            intent.putExtra("object_id", userWineStyle.getStyle_id());
            intent.putExtra("from", "AllRegionalStylesForCountry");
            country.startActivity(intent);
        }
    }
}
