/*
 * Style variant of ProfileTabsAdapter that maps tab ordinals to title and subtitle strings.
 * Ordinal 1 is the tried tab, 2 the liked tab, 3 the not-for-you tab, and any other ordinal, 0
 * included, shows the achievements strings. A static helper reports whether the current user has
 * any ranked wine styles.
 */
package app.market2;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.campaign.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;

public final class StylePreferenceSection extends ProfileTabsAdapter {
    public final Context context;

    public StylePreferenceSection(FragmentActivity fragmentActivity) {
        super(fragmentActivity, ObjectTypeId.STYLE);
        this.context = fragmentActivity.getBaseContext();
    }

    public static boolean hasStyleRatings() {
        // True only for a count above zero; the count comes from a query run on every call.
        return WinePreferenceQueries.countRankedWineStyles(CoreApplication.getUserId()) > 0L;
    }

    @Override // app.market2.ProfileTabsAdapter
    public final String getSubtitle(ProfileTabsAdapter.TabType tabType) {
        String string;
        if (tabType.ordinal() != 1) {
            if (tabType.ordinal() != 2) {
                if (tabType.ordinal() != 3) {
                    string = this.context.getString(R.string.your_achievements_sub);
                } else {
                    string = this.context.getString(R.string.styles_not_for_you_sub);
                }
            } else {
                string = this.context.getString(R.string.you_like_sub);
            }
        } else {
            // Only the tried subtitle needs data: the pair's first and second fill the format
            // arguments of styles_you_tried_sub.
            Pair countRatedWineStyles = WinePreferenceQueries.countRatedWineStyles(CoreApplication.getUserId());
            string = this.context.getString(R.string.styles_you_tried_sub, countRatedWineStyles.first, countRatedWineStyles.second);
        }
        return string;
    }

    @Override // app.market2.ProfileTabsAdapter
    public final String getTitle(ProfileTabsAdapter.TabType tabType) {
        // Ordinal mapping matches getSubtitle, so both change together if TabType is reordered.
        String string = tabType.ordinal() != 1 ? tabType.ordinal() != 2 ? tabType.ordinal() != 3 ? this.context.getString(R.string.your_achievements) : this.context.getString(R.string.not_for_you) : this.context.getString(R.string.styles_you_like) : this.context.getString(R.string.styles_you_tried);
        return string;
    }
}
