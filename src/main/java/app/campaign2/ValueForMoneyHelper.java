package app.campaign2;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageRanking;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * The highlights of a vintage (its rankings in the world, its region and its winery; the value
 * for money against its style's usual price) and how one is shown and opened.
 */
public final class ValueForMoneyHelper {

    private ValueForMoneyHelper() {
    }

    /** One highlight: its text and badge, and for value for money the figures the popup explains. */
    public static final class ValueForMoneyInfo {
        public CharSequence text;
        public int badgeRes = R.drawable.ic_badge_toprated_28dp;
        public WineStyle wineStyle;
        public float rating;
        public String price;
        public String usualPrice;
        /** Friends' reviews behind the highlight; empty for the others. */
        public List<Review> reviews = Collections.emptyList();
    }

    /** The vintage's ranking highlights, best scope first: world, region, winery. */
    public static List<ValueForMoneyInfo> buildHighlights(Resources resources, Vintage vintage, StyleMedianPriceBackend styleMedianPrice) {
        ArrayList<ValueForMoneyInfo> highlights = new ArrayList<>();
        VintageRanking ranking = vintage != null ? vintage.getVintageRanking() : null;
        if (ranking == null) {
            return highlights;
        }
        Wine wine = vintage.getLocal_wine();
        if (isRanked(ranking.getGlobal())) {
            highlights.add(info(resources.getString(R.string.highlights_top_rated_global, ranking.getGlobal().rank)));
        }
        if (isRanked(ranking.getRegion()) && wine != null && wine.getLocal_region() != null) {
            highlights.add(info(resources.getString(R.string.highlights_top_rated, ranking.getRegion().rank, wine.getLocal_region().getName())));
        }
        if (isRanked(ranking.getWinery()) && wine != null && wine.getLocal_winery() != null) {
            highlights.add(info(resources.getString(R.string.highlights_top_rated_winery, ranking.getWinery().rank, wine.getLocal_winery().getName())));
        }
        return highlights;
    }

    private static boolean isRanked(RankingItem item) {
        return item != null && item.rank > 0;
    }

    private static ValueForMoneyInfo info(CharSequence text) {
        ValueForMoneyInfo info = new ValueForMoneyInfo();
        info.text = text;
        return info;
    }

    /** Shows the highlight in a highlight row; a tap opens it (show). */
    public static void bind(Activity activity, ValueForMoneyInfo info, ImageView badge, SpannableTextView text, View clickArea) {
        badge.setImageResource(info.badgeRes);
        text.setText(info.text);
        clickArea.setOnClickListener(new MultiClickListener(16, activity, info));
    }

    /**
     * Opens what is behind the highlight: the friends' reviews when there are any, the value for
     * money explanation when the highlight has a style; other highlights open nothing.
     */
    public static void show(Activity activity, ValueForMoneyInfo info) {
        if (!info.reviews.isEmpty()) {
            new click.dispatch.DispatchingClickListener(16, info, activity).onClick(null);
        } else if (info.wineStyle != null) {
            new app.listeners2.ClickDispatcher(17, activity, info).onClick(null);
        }
    }
}
