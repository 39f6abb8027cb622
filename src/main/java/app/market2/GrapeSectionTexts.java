/*
 * Gives the grape tabs of the profile screen their title and subtitle strings. Both methods choose
 * by the tab type's ordinal: 2 gets the liked texts, 3 the not-for-you texts, and any other
 * ordinal the tried texts. The tried subtitle is filled with the two values of countRatedGrapes
 * for the current user.
 */
package app.market2;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import app.campaign.WinePreferenceQueries;

public final class GrapeSectionTexts extends ProfileTabsAdapter {
    public final Context context;

    public GrapeSectionTexts(FragmentActivity activity) {
        super(activity, ObjectTypeId.GRAPE);
        // Strings are resolved through the activity's base context, held for as long as this
        // adapter lives.
        this.context = activity.getBaseContext();
    }

    @Override // app.market2.ProfileTabsAdapter
    public final String getSubtitle(ProfileTabsAdapter.TabType tabType) {
        if (tabType.ordinal() == 2) {
            return this.context.getString(R.string.you_like_sub);
        }
        if (tabType.ordinal() != 3) {
            // Queried again on every call for a tried tab; the pair's first and second values fill
            // the format arguments in that order.
            Pair countRatedGrapes = WinePreferenceQueries.countRatedGrapes(CoreApplication.getUserId());
            return this.context.getString(R.string.grapes_you_tried_sub, countRatedGrapes.first, countRatedGrapes.second);
        }
        return this.context.getString(R.string.grapes_not_for_you_sub);
    }

    @Override // app.market2.ProfileTabsAdapter
    public final String getTitle(ProfileTabsAdapter.TabType tabType) {
        if (tabType.ordinal() == 2) {
            return this.context.getString(R.string.grapes_you_like);
        }
        // Ordinals 0, 1 and any other value except 2 and 3 all get the tried title.
        if (tabType.ordinal() != 3) {
            return this.context.getString(R.string.grapes_you_tried);
        }
        return this.context.getString(R.string.not_for_you);
    }
}
