/*
 * Shows up to five foods paired with the wine, plus a serving tip chosen by wine type, as one
 * section of the wine page. The constructor hides the section header when there are neither foods
 * nor a tip, so that check sees only the vintage and user vintage given at construction. The tip
 * is set once, when the holder is created. The food rows are rebuilt on each bind from the
 * vintage's local wine.
 */
package app.solbenor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StableIdAdapter;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ViewUtils;

import java.util.List;

import soltator.web.app.R;

/**
 * Food pairings and serving tips on the wine page; headerVisible is cleared when there are
 * neither.
 */
public final class FoodPairingSection extends OptionalHeaderAdapter {

    public final FragmentActivity activity;
    public final UserVintage userVintage;
    public final Vintage vintage;

    public FoodPairingSection(FragmentActivity activity, UserVintage userVintage, Vintage vintage, StableIdAdapter owner) {
        super(owner);
        this.activity = activity;
        this.vintage = vintage;
        this.userVintage = userVintage;
        // This is decided once, at construction; nothing in this class turns the header back on.
        if (!hasFoodOrServingTips()) headerVisible = false;
    }

    /** Whether the wine has pairing foods or serving tips. */
    public boolean hasFoodOrServingTips() {
        // A null vintage or a null local wine counts as no foods, the same as an empty list.
        List<Food> result = vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getFoodList() : null;
        String servingTips = getServingTips(userVintage, vintage);
        boolean hasFood = result != null && !result.isEmpty();
        return hasFood || !TextUtils.isEmpty(servingTips);
    }

    /**
     * The wine type is resolved in order and the first non-null value wins: the user's type
     * correction, then the type of the user's own vintage record, then the type of the given
     * vintage.
     */
    public String getServingTips(UserVintage userVintageItem, Vintage vintage) {
        WineType wineType = null;
        if (userVintageItem != null) {
            wineType = (userVintageItem.getLocal_corrections() == null || userVintageItem.getLocal_corrections().getWine_type_id() == null)
                    ? (userVintageItem.getLocal_vintage() != null && userVintageItem.getLocal_vintage().getLocal_wine() != null && userVintageItem.getLocal_vintage().getLocal_wine().getType_id() != null
                    ? userVintageItem.getLocal_vintage().getLocal_wine().getType_id() : null)
                    : userVintageItem.getLocal_corrections().getWine_type_id();
        }
        if (wineType == null && vintage != null) wineType = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null;

        // A null type, or a type with no case here, returns null, which callers treat as no tip.
        if (wineType != null) {
            switch (wineType) {
                case RED:       return activity.getString(R.string.red_wine_serving_tips);
                case WHITE:     return activity.getString(R.string.white_wine_serving_tips);
                case SPARKLING: return activity.getString(R.string.champagne_serving_tips);
                case ROSE:      return activity.getString(R.string.rose_wine_serving_tips);
                case FORTIFIED: return activity.getString(R.string.fortified_wine_serving_tips);
                case DESSERT:   return activity.getString(R.string.dessert_wine_serving_tips);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodPairingHolder pairingHolder = (FoodPairingHolder) holder;
        List<Food> result = vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getFoodList() : null;
        // Without foods the bind returns early and leaves the pairing view's visibility unchanged.
        if (result == null || result.isEmpty()) return;

        pairingHolder.foodPairingView.setVisibility(View.VISIBLE);
        // Clearing first stops a rebound holder from stacking a second set of rows on top of the
        // old ones.
        pairingHolder.pairingsContainer.removeAllViews();
        int maxCount = 5;
        for (Food food : result) {
            ViewGroup foodView = (ViewGroup) LayoutInflater.from(pairingHolder.pairingsContainer.getContext()).inflate(R.layout.food_pairing_row_item, pairingHolder.pairingsContainer, false);
            ImageView foodImage = foodView.findViewById(R.id.food_image);
            TextView foodName = foodView.findViewById(R.id.food_name);
            foodImage.setImageResource(ViewUtils.getFoodDrawableLarge(food.getId()));
            foodName.setText(food.getName());
            pairingHolder.pairingsContainer.addView(foodView);
            // The pre-decrement stops the loop after the fifth row. With seven foods, maxCount
            // goes 4, 3, 2, 1, 0 and the loop breaks with five rows added.
            if (--maxCount == 0) break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        FoodPairingHolder pairingHolder = new FoodPairingHolder(android.support.v4.media.d_2.h(parent, R.layout.food_pairing_layout, parent, false));
        // The tip view starts hidden and is shown only when a non-empty tip exists.
        pairingHolder.servingTipsView.setVisibility(View.GONE);

        String servingTips = getServingTips(userVintage, vintage);
        if (!TextUtils.isEmpty(servingTips)) {
            pairingHolder.servingTipsView.setVisibility(View.VISIBLE);
            pairingHolder.servingTipsView.setText(servingTips);
        }
        return pairingHolder;
    }

    public static final class FoodPairingHolder extends RecyclerView.ViewHolder {
        /**
         * These field initializers run after super(view), so itemView is already set when the
         * lookups happen.
         */
        public final View foodPairingView = itemView.findViewById(R.id.food_pairing);
        public final LinearLayout pairingsContainer = itemView.findViewById(R.id.food_pairings_container);
        public final TextView servingTipsView = itemView.findViewById(R.id.serving_tips);

        public FoodPairingHolder(View view) {
            super(view);
        }
    }
}
