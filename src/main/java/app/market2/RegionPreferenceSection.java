/*
 * Region variant of ProfileTabsAdapter that supplies tab titles and subtitles by tab ordinal.
 * Ordinal 2 is the liked tab, 3 the not-for-you tab, and every other ordinal falls back to the
 * tried tab.
 */
package app.market2;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.campaign.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;

public final class RegionPreferenceSection extends ProfileTabsAdapter {
    public final Context context;

    public RegionPreferenceSection(FragmentActivity fragmentActivity) {
        super(fragmentActivity, ObjectTypeId.REGION);
        // Base context of the activity, used only for string lookups here.
        this.context = fragmentActivity.getBaseContext();
    }

    @Override // app.market2.ProfileTabsAdapter
    public final String getSubtitle(ProfileTabsAdapter.TabType tabType) {
        String string;
        // The tried subtitle queries rated-region counts for the current user on each call and
        // passes the pair's first and second as format arguments.
        if (tabType.ordinal() != 2) {
            if (tabType.ordinal() != 3) {
                Pair countRatedRegions = WinePreferenceQueries.countRatedRegions(CoreApplication.getUserId());
                string = this.context.getString(R.string.regions_you_tried_sub, countRatedRegions.first, countRatedRegions.second);
            } else {
                string = this.context.getString(R.string.regions_not_for_you_sub);
            }
        } else {
            string = this.context.getString(R.string.you_like_sub);
        }
        return string;
    }

    @Override // app.market2.ProfileTabsAdapter
    public final String getTitle(ProfileTabsAdapter.TabType tabType) {
        // Same ordinal mapping as getSubtitle, so reordering TabType shifts both.
        String string = tabType.ordinal() != 2 ? tabType.ordinal() != 3 ? this.context.getString(R.string.regions_you_tried) : this.context.getString(R.string.not_for_you) : this.context.getString(R.string.regions_you_like);
        return string;
    }
}
