package app.campaign;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.views.FancyPriceView;
import com.soltator.views.MixedCaseBottlesView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.CountryNames;
import app.labelscan.WineTypeUtils;

/**
 * Binds the mixed-case banner and the lines of a case's wines.
 */
public final class MixedCaseBinder {

    /** The mixed-case banner (market_mixed_cases). */
    public static final class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final View banner;
        public final Chip chip;
        public final TextView heading;
        public final TextView subHeading;
        public final MixedCaseBottlesView bottlesView;
        public final FancyPriceView priceView;

        public MixedCaseViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.mixed_case_banner);
            chip = itemView.findViewById(R.id.mixed_case_chip);
            heading = itemView.findViewById(R.id.heading);
            subHeading = itemView.findViewById(R.id.sub_heading);
            bottlesView = itemView.findViewById(R.id.mixed_case_view);
            priceView = itemView.findViewById(R.id.price);
        }
    }

    /** One case row of a mixed-cases band; the row is read from its adapter position. */
    public static final class CaseViewHolder extends RecyclerView.ViewHolder {
        public CaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private MixedCaseBinder() {
    }

    /**
     * Fills the banner. Null texts keep the banner's own; the chip shows only with a text and
     * loads its icon from chipIconUrl; the case's bottles are drawn, and its total price shown
     * when showPrice is set.
     */
    public static void bind(MixedCaseViewHolder holder, FragmentActivity activity, MixedCase mixedCase, String heading,
                            String subHeading, String chipIconUrl, boolean showPrice, String chipText) {
        if (heading != null) {
            holder.heading.setText(heading);
        }
        if (subHeading != null) {
            holder.subHeading.setText(subHeading);
        }
        holder.chip.setVisibility(chipText != null ? View.VISIBLE : View.GONE);
        holder.chip.setText(chipText);
        if (!TextUtils.isEmpty(chipIconUrl)) {
            Picasso.get().load(chipIconUrl).into(new ChipIconCallback(holder, activity));
        }
        holder.bottlesView.setBottles(getBottles(mixedCase));
        holder.priceView.setVisibility(showPrice && mixedCase != null ? View.VISIBLE : View.GONE);
        if (showPrice && mixedCase != null && mixedCase.contents != null && !mixedCase.contents.isEmpty()
                && mixedCase.contents.get(0).item != null && mixedCase.contents.get(0).item.price != null) {
            holder.priceView.setPrice(mixedCase.totalPrice, mixedCase.contents.get(0).item.price.currency);
        }
    }

    /** The bottles of the case: each wine as often as its quantity; empty without a case. */
    public static List<Object> getBottles(MixedCase mixedCase) {
        List<Object> bottles = new ArrayList<>();
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent content : mixedCase.contents) {
                for (int i = 0; i < content.quantity; i++) {
                    bottles.add(content.item);
                }
            }
        }
        return bottles;
    }

    /** "Type · Region, Country" of a wine; parts that are missing are left out. */
    public static void bindTypeRegionCountry(TextView view, String countryCode, String region, WineType type) {
        StringBuilder text = new StringBuilder();
        if (type != null && type != WineType.UNKNOWN) {
            text.append(WineTypeUtils.getWineTypeName(type, view.getResources()));
        }
        String country = CountryNames.getCountryName(countryCode);
        String place = !TextUtils.isEmpty(region) && !TextUtils.isEmpty(country) ? region + ", " + country
                : !TextUtils.isEmpty(region) ? region : country;
        if (!TextUtils.isEmpty(place)) {
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(place);
        }
        view.setText(text);
    }
}
