/*
 * Fills rows of a list of vintages from which the user picks a different wine, showing the wine
 * image, wine name, winery, type label and a region and country line with a flag. Row views are
 * reused through a view holder stored in the view's tag. Each lookup of wine, region and winery
 * allows for nulls. The winery, name, country and image fields are cleared, hidden or reset when
 * their data is missing, so a recycled row does not show them from an earlier item.
 */
package app.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.campaign2.VintageImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.labelscan.WineTypeUtils;
import locale.LocaleProvider;
import app.util2.Helpers;

import com.soltator.CoreApplication;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

import soltator.web.app.R;

public final class ChangeWineAdapter extends ArrayAdapter<Vintage> {
    public LayoutInflater inflater;
    public int itemLayout;
    /**
     * Tag for the log entry written when the winery lookup throws.
     */
    public final String logTag = ChangeWineAdapter.class.getSimpleName();

    public static final class ChangeWineViewHolder {
        public ImageView wineImage;
        public TextView countryText;
        public TextView typeText;
        public TextView wineName;
        public TextView wineryName;
    }

    public ChangeWineAdapter(WineListForChangeWine wineListForChangeWine, ArrayList arrayList) {
        super(wineListForChangeWine, R.layout.changewinelist_item, arrayList);
        this.itemLayout = R.layout.changewinelist_item;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the inflater is
        // fetched once and reused for every row.
        this.inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ChangeWineViewHolder changeWineViewHolder;
        // A recycled view with no tag is inflated again, because the cast in the other branch
        // needs a holder to be present.
        if (view == null || view.getTag() == null) {
            view = this.inflater.inflate(this.itemLayout, null);
            changeWineViewHolder = new ChangeWineViewHolder();
            changeWineViewHolder.wineImage = (ImageView) view.findViewById(R.id.wineimage);
            changeWineViewHolder.wineName = (TextView) view.findViewById(R.id.winename_textView);
            changeWineViewHolder.wineryName = (TextView) view.findViewById(R.id.wineryname_textView);
            changeWineViewHolder.typeText = (TextView) view.findViewById(R.id.txt_red);
            changeWineViewHolder.countryText = (TextView) view.findViewById(R.id.region_country);
            view.setTag(changeWineViewHolder);
        } else {
            changeWineViewHolder = (ChangeWineViewHolder) view.getTag();
        }
        Vintage vintage = (Vintage) getItem(position);
        Wine local_wine = vintage.getLocal_wine();
        vintage.getWineImage();
        Region local_region = local_wine != null ? local_wine.getLocal_region() : null;
        String country = local_region != null ? local_region.getCountry() : null;
        String displayCountry;
        // Example: region "Bordeaux" with country code "fr" in an English locale gives "Bordeaux,
        // France"; with no region name it gives just "France"; with no region name and no country
        // code, the result is null.
        if (local_region != null && !TextUtils.isEmpty(local_region.getName())) {
            displayCountry = local_region.getName();
            if (!TextUtils.isEmpty(country)) {
                // The region name and ", " start the text, and the country name, localised to the
                // app's locale, is appended after them.
                displayCountry = Helpers.startBuilder2(displayCountry, ", ").append(new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale())).toString();
            }
        } else if (!TextUtils.isEmpty(country)) {
            displayCountry = new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        } else {
            displayCountry = null;
        }
        // Without a country code, countryText is hidden.
        if (!(changeWineViewHolder.countryText == null || TextUtils.isEmpty(country))) {
            // The flag goes in the start (left) compound drawable slot, and visibility is set back
            // to VISIBLE because a recycled row may have been set to GONE.
            changeWineViewHolder.countryText.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(getContext(), country), null, null, null);
            changeWineViewHolder.countryText.setVisibility(View.VISIBLE);
            changeWineViewHolder.countryText.setText(displayCountry);
        } else if (changeWineViewHolder.countryText != null) {
            changeWineViewHolder.countryText.setVisibility(View.GONE);
        }
        // The wine name set here is set again further down, from the same wine.
        if (local_wine != null) {
            changeWineViewHolder.wineName.setText(vintage.getLocal_wine().getName());
            changeWineViewHolder.typeText.setText(WineTypeUtils.getTypeName(vintage.getLocal_wine().getType_id(), CoreApplication.instance));
        }
        // TextUtils.isEmpty(null) is always true, so this block runs on every bind.
        if (TextUtils.isEmpty(null)) {
            String str = "";
            // A null wine makes this throw. The exception is logged and the winery text is
            // cleared.
            try {
                if (vintage.getLocal_wine().getLocal_winery() != null) {
                    str = vintage.getLocal_wine().getLocal_winery().getName();
                }
            } catch (Exception e) {
                Log.e(this.logTag, "Exception: ", e);
            }
            // An empty or null winery name clears the text, so a recycled row does not keep an
            // earlier winery.
            if (!TextUtils.isEmpty(str)) {
                changeWineViewHolder.wineryName.setText(str);
            } else {
                changeWineViewHolder.wineryName.setText(null);
            }
        }
        // Also always true; it writes the wine name again, or an empty string when there is no
        // wine.
        if (TextUtils.isEmpty(null)) {
            if (local_wine != null) {
                changeWineViewHolder.wineName.setText(local_wine.getName());
            } else {
                changeWineViewHolder.wineName.setText("");
            }
        }
        Uri uri = VintageImageUtils.getImageUri(vintage);
        // Without an image URI no request is made and the image view shows the placeholder.
        if (uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            // The placeholder shows while the image loads.
            request.placeholder(R.drawable.thumbnail_placeholder);
            // fit() scales the image to the image view's measured size, and centerCrop() fills
            // that size by cropping the overflow.
            request.fit();
            request.centerCrop();
            request.into(changeWineViewHolder.wineImage, null);
        } else {
            // Any pending load for this recycled image view is cancelled, so a late result from an
            // earlier row cannot replace the placeholder.
            Picasso.get().cancelRequest(changeWineViewHolder.wineImage);
            changeWineViewHolder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }
        return view;
    }
}
