package app.ui;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.f_2;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.WineryDetailsActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.views.PicassoHelper;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.campaign2.CountryNames;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;

import locale.LocaleProvider;

import soltator.web.app.R;

/**
 * Groups are wines and children are their vintages. mVintagesByWine.get(g) must hold the vintages
 * of mWines.get(g), and both lists must have the same size.
 */
public final class VintageListAdapter2 extends BaseExpandableListAdapter {

    public final String simpleName = VintageListAdapter2.class.getSimpleName();
    public Context mContext;
    public List<Wine> mWines = new ArrayList<>();
    public List<List<Vintage>> mVintagesByWine = new ArrayList<>();
    public LayoutInflater mInflater;
    public NumberFormat priceFormat;

    /**
     * Leaves mContext and mInflater null; only the formatter is ready, so rows cannot be inflated
     * from this instance.
     */
    public VintageListAdapter2() {
        setUpFormatter();
    }

    /**
     * The lists are kept as passed, not copied; changes made by the caller show up in this
     * adapter.
     */
    public VintageListAdapter2(FragmentActivity context, ArrayList wines, ArrayList vintagesByWine) {
        mContext = context;
        mWines = wines;
        mVintagesByWine = vintagesByWine;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setUpFormatter();
    }

    /**
     * Formats group ratings with exactly one decimal using HALF_DOWN in the app locale; for
     * example, 4.25 gives "4.2" and 4.0 gives "4.0".
     */
    public void setUpFormatter() {
        //Setup the formatters
        priceFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        priceFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        priceFormat.setMinimumFractionDigits(1);
        priceFormat.setMaximumFractionDigits(1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return mVintagesByWine.get(groupPosition).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        Vintage vintage = (Vintage) getChild(groupPosition, childPosition);
        VintageChildViewHolder holder;
        // A recycled view without a tag is re-inflated, so every returned view carries a
        // VintageChildViewHolder.
        if (convertView == null || convertView.getTag() == null) {

            convertView = mInflater.inflate(R.layout.winery_winevintage_layout, parent, false);

            holder = new VintageChildViewHolder();

            holder.shopArrow = convertView.findViewById(R.id.imgViewArrowShop);

            holder.topDivider = convertView.findViewById(R.id.divider1);
            holder.bottomDivider = convertView.findViewById(R.id.divider2);
            holder.divider = convertView.findViewById(R.id.divider);

            holder.vintageName = (TextView) convertView.findViewById(R.id.vitageName_txt);
            holder.price = (TextView) convertView.findViewById(R.id.price_txt);
            holder.avgRating = (TextView) convertView.findViewById(R.id.avg_rating_txt);

            convertView.setTag(holder);
        } else {
            holder = (VintageChildViewHolder) convertView.getTag();
        }
        //divider should be shown only for the current group
        holder.topDivider.setVisibility(View.GONE);
        //divider should be shown only for the current group
        holder.bottomDivider.setVisibility(View.GONE);

        if (childPosition == 0) {
            //The first inner item should never have a divider top
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (isLastChild) {
            //show the divider on the top of the last item.
            holder.topDivider.setVisibility(View.VISIBLE);
            if (groupPosition == getGroupCount() - 1) {
                //Check to see that the last item in the list doesn't get 2 dividers, by showing the bottom divider only for the last group.(the last group here is the last item of the entire list)
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }
        }
        holder.vintageName.setText(vintage.getYear());
        // The arrow is hidden on every bind and shown only for a US price, so a recycled row never
        // keeps it.
        holder.shopArrow.setVisibility(View.INVISIBLE);


        // A price is resolved only when the host is WineryDetailsActivity and its pendingValues
        // has an entry for this vintage id; in all other cases the price stays hidden.
        String priceStr = null;
        if (mContext instanceof WineryDetailsActivity) {
            WineryDetailsActivity wineryDetailsActivity = (WineryDetailsActivity) mContext;
            if (wineryDetailsActivity.pendingValues != null &&
                    wineryDetailsActivity.pendingValues.containsKey(vintage.getId())) {
                PriceAvailabilityBackend priceAvailability = wineryDetailsActivity.pendingValues.get(vintage.getId()).availability;
                // Currency is null when the entry has no market.
                Currency currency = wineryDetailsActivity.pendingValues.get(vintage.getId())
                        .market == null ? null : wineryDetailsActivity.pendingValues.get(vintage.getId()).market.currency;
                if (priceAvailability != null && priceAvailability.price != null) {
                    // US markets accept any type in priceAvailabilityTypes, while other markets
                    // accept only ppc.
                    if (CountryNames.isUsMarket()) {
                        //US specific price availability
                        if (ResultsParser.priceAvailabilityTypes.contains(priceAvailability.price.type)) {
                            priceStr = f_2.i(priceAvailability.price.amount, currency);
                            holder.shopArrow.setVisibility(View.VISIBLE);
                        } else {
                            //price availability type not important or doesnt exist for US users
                        }
                    } else {
                        //NON-US specific price availability
                        if (PriceAvailabilityType.ppc.equals(priceAvailability.price.type)) {
                            priceStr = f_2.i(priceAvailability.price.amount, currency);
                        } else {
                            //Price availability type not important for NON-US users
                        }
                    }
                } else {
                    //price availability doesnt exist
                }
            } else {
                //price availability not loaded yet
            }
        } else {
            //this adapter is used somewhere else
        }
        if (priceStr != null) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(priceStr);
        } else {
            // INVISIBLE keeps the price's space in the row layout, unlike GONE.
            holder.price.setVisibility(View.INVISIBLE);
        }
        // An average of zero or less shows a dash, the same as missing statistics. Unlike the
        // group rating, this uses String.valueOf, so 4.25 shows as "4.25".
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null
                && vintage.getLocal_statistics().getRatings_average() > 0.0f) {
            holder.avgRating.setText(String.valueOf(vintage.getLocal_statistics().getRatings_average()));
        } else {
            holder.avgRating.setText(R.string.dash);
        }
        return convertView;
    }

    public static final class VintageChildViewHolder {
        public View shopArrow;
        public View topDivider, bottomDivider, divider;
        public TextView avgRating, price, vintageName;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mVintagesByWine.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mWines.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mWines.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The wine's id, so an expanded group stays with its wine when the lists change.
        return mWines.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        Wine wine = (Wine) getGroup(groupPosition);
        WineGroupViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {

            convertView = mInflater.inflate(R.layout.winerywines_listitem, parent, false);

            holder = new WineGroupViewHolder();

            holder.wineName = (TextView) convertView
                    .findViewById(R.id.txtWineName);
            holder.vintageDetail = (TextView) convertView.findViewById(R.id.vintage_detailtxt);
            holder.priceDetail = (TextView) convertView.findViewById(R.id.price_detailtxt);
            holder.wineImage = (ImageView) convertView.findViewById(R.id.imgViewWineImage);
            // The placeholder is set only at inflation; the image request further down replaces
            // it.
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);

            holder.cellarCount = (TextView) convertView.findViewById(R.id.cellar_count_textView);
            holder.wishListIcon = (ImageView) convertView.findViewById(R.id.wish_listed_imageview);

            holder.avgRating = (TextView) convertView.findViewById(R.id.avg_rating_txt);

            holder.topDivider = convertView.findViewById(R.id.divider1);
            convertView.findViewById(R.id.divider2);
            holder.bottomDivider = convertView.findViewById(R.id.divider3);

            convertView.setTag(holder);
        } else {
            holder = (WineGroupViewHolder) convertView.getTag();
        }
        //The top divider of the group should be hidden if the group has been expanded (has child vintages).
        if (isExpanded && getChildrenCount(groupPosition) > 0) {
            holder.topDivider.setVisibility(View.GONE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        //Only the last item should always has the bottom divider if it hasn't been expanded
        if (groupPosition == getGroupCount() - 1 && !isExpanded) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        // Fields are cleared so a recycled row does not show the previous wine. cellarCount and
        // wishListIcon are not filled again below, so they stay empty.
        holder.wineName.setText("");
        holder.vintageDetail.setText("");
        holder.cellarCount.setText("");
        holder.wishListIcon.setImageDrawable(null);

        holder.wineName.setText(wine.getName());
        ArrayList<String> years = new ArrayList<String>();
        // The bounds start at their extremes so the first price found sets both; for example,
        // prices 25 and 40 give min 25 and max 40.
        float minPrice = Float.MAX_VALUE;
        float maxPrice = 0;
        Currency currency = null;
        for (Vintage vintage : mVintagesByWine.get(groupPosition)) {
            Float vintagePrice = null;

            // As in getChildView, prices are read only when the host is WineryDetailsActivity.
            WineryDetailsActivity wineryDetailsActivity = mContext instanceof WineryDetailsActivity ? (WineryDetailsActivity) mContext : null;
            if (wineryDetailsActivity != null && wineryDetailsActivity.pendingValues != null &&
                    wineryDetailsActivity.pendingValues.containsKey(vintage.getId())) {
                PriceAvailabilityBackend priceAvailability = wineryDetailsActivity.pendingValues.get(vintage.getId()).availability;
                // Currency is overwritten by each vintage that has an entry. The range therefore
                // uses the currency of the last such vintage, which may be null.
                currency = wineryDetailsActivity.pendingValues.get(vintage.getId())
                        .market == null ? null : wineryDetailsActivity.pendingValues.get(vintage.getId()).market.currency;
                if (priceAvailability != null && priceAvailability.price != null) {
                    if (CountryNames.isUsMarket()) {
                        //US specific price availability
                        if (ResultsParser.priceAvailabilityTypes.contains(priceAvailability.price.type)) {
                            vintagePrice = priceAvailability.price.amount;
                        } else {
                            //price availability type not important or doesnt exist for US users
                        }
                    } else {
                        //NON-US specific price availability
                        if (PriceAvailabilityType.ppc.equals(priceAvailability.price.type)) {
                            vintagePrice = priceAvailability.price.amount;
                        } else {
                            //Price availability type not important for NON-US users
                        }
                    }
                } else {
                    //price availability doesnt exist
                }
            } else {
                //price availability not loaded yet
            }
            //set the vintage price
            if (vintagePrice != null && vintagePrice > maxPrice) {
                maxPrice = vintagePrice;
            }
            if (vintagePrice != null && vintagePrice < minPrice) {
                minPrice = vintagePrice;
            }
            // Empty years are skipped. Range detection below expects the years in descending
            // order, because it computes item minus nextItem.
            if(!TextUtils.isEmpty(vintage.getYear()))
                years.add(vintage.getYear());
        }

        // When no price was found, min becomes 0, which hides the price below.
        if (minPrice == Float.MAX_VALUE) {
            minPrice = 0;
        }

        //Vintage year is presented as a field with a comma delimited list of the years of the wine with year range (as a range dash between first and last years, or sub-ranges), i.e."2011, 2012, 2014 - 2018"
        TextView vintageDetailView = holder.vintageDetail;

        //Iterate through all numbers
        for (int i = 0, size = years.size(); i < size; i++) {
            String item = years.get(i);
            int consecutiveCount = 1;
            //Iterate from the next item in the list, subtract from i and find how many consecutive numbers are (2010, 2011, 2012) diff == consecutiveCount
            for (int j = i + 1; j < size; j++) {
                int diff = 1;
                String nextItem = years.get(j);
                try {
                    diff = Integer.parseInt(item) - Integer.parseInt(nextItem);
                } catch (NumberFormatException e) {
                    //This is not a number, investigate further (i could be null)
                    break;
                }
                if (diff == consecutiveCount) {
                    //This is nextItem is a consecutive number, mark this awesomeness by settings nextItem = null
                    //This is a special case, we do not check for first, or last item to be filled with null, as in a range of consecutive numbers we want to keep the first and the last occurrence
                    if (j + 1 < size) {
                        try {
                            // A year is nulled only if the year after it also continues the run,
                            // so both ends of a run survive. A run of just two years, like 2012,
                            // 2011, stays comma-separated.
                            if (Integer.parseInt(nextItem) - Integer.parseInt(years.get(j + 1)) == 1) {
                                years.set(j, null);
                            }
                        } catch (NumberFormatException e) {
                            //Couldn't parse the number that comes after nextItem. Handled below
                        }

                    }
                }
                //Every next item is expected one more year away from item
                consecutiveCount++;
            }
            //reset consecutive count
            consecutiveCount = 1;
        }
        // Collapses each run of nulls into a single "-"; index and size are decremented together
        // after each removal.
        int index = 0;
        int size = years.size();
        while (index < size) {
            if (years.get(index) == null) {
                //Consider that you have 2 consecutive null items:(2010, -, -, 2013) which should be converted to 2010-2013
                if (index + 1 < size && years.get(index + 1) == null) {
                    years.remove(index);
                    //Adjust the indices accordingly
                    index--;
                    size--;
                } else {
                    //Consider that you have 2010, -, 2013 which should be converted to 2010 - 2013, so fill this case with a dash character
                    years.set(index, "-");
                }
            }
            index++;
        }
        String vintage = TextUtils.join(", ", years);
        if (vintage != null) {
            // For example, "2018, -, 2015" becomes "2018 - 2015".
            vintage = vintage.replace(", -,", " -");
        }
        vintageDetailView.setText(vintage);


        //if either minPrice or maxPrice is zero don't display price.
        String priceString = null;
        // A zero bound or a missing currency hides the price.
        if (minPrice != 0 && maxPrice != 0 && currency != null) {
            // Equal bounds show one price, and different bounds show a range formatted with
            // avgPriceFormatter.
            if (minPrice == maxPrice) {
                priceString = f_2.i(minPrice, currency);
            } else {
                priceString = com.soltator.views.TextUtils.avgPriceFormatter(minPrice, currency, LocaleProvider.getInstance().getLocale()) + " - " + com.soltator.views.TextUtils.avgPriceFormatter(maxPrice, currency, LocaleProvider.getInstance().getLocale());
            }
        }

        if (priceString != null) {
            holder.priceDetail.setVisibility(View.VISIBLE);
            holder.priceDetail.setText(priceString);
            // Both branches set the drawable because a recycled row keeps its compound drawables.
            holder.priceDetail.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_tiny_price), null, null, null);
        } else {
            holder.priceDetail.setVisibility(View.GONE);
            holder.priceDetail.setText("");
            holder.priceDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // A rating is shown only when the count is positive and the average is present; it is
        // formatted to one decimal by priceFormat.
        if(wine.getLocal_statistics() != null && wine.getLocal_statistics().getRatings_count() != null && wine.getLocal_statistics().getRatings_count() > 0 && wine.getLocal_statistics().getRatings_average() != null) {
            String averageLabel = priceFormat.format(wine.getLocal_statistics().getRatings_average());
            holder.avgRating.setText(averageLabel);
        } else {
            holder.avgRating.setText(R.string.dash);
        }
        Uri image = VintageImageUtils.getImageUri(wine.getWineImage());

        // A null URI falls back to the placeholder, so a recycled row does not keep an earlier
        // wine's image.
        if (image != null) {
            RequestCreator imageRequest = Picasso.get().load(image);

            //Set up the configs
            imageRequest.fit();

            //Add a placeholder
            imageRequest.error(R.drawable.thumbnail_placeholder);

            //Add transformations
            Transformation transformationCornerRadiusFive = PicassoHelper.transformationCornerRadiusFive;
            imageRequest.transform(transformationCornerRadiusFive);

            //Start the loading!
            imageRequest.into(holder.wineImage, null);
        } else {
            //Set placeholder
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on vintage rows reach the list's child click handling.
        return true;
    }

    public static final class WineGroupViewHolder {
        public View topDivider;
        public View bottomDivider;
        public TextView wineName, vintageDetail, priceDetail, cellarCount;
        public ImageView wishListIcon, wineImage;
        public TextView avgRating;
    }
}
