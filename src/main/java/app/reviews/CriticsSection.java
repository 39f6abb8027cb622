/*
 * Supplies the critics section: when its row is first created, the reviews and awards lists are
 * wrapped into critic and award entries and handed to a CriticsAdapter, which sorts them.
 */
package app.reviews;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import java.util.ArrayList;
import java.util.List;

import binders.BaseController;

import soltator.web.app.R;

public final class CriticsSection extends AdapterSection {
    public final FragmentActivity activity;
    /**
     * reviews and awards must both be set before the row is first created; a null list throws in
     * buildItems.
     */
    public List<WineCriticReview> reviews;
    public List<Award> awards;
    public CriticsAdapter criticsAdapter;

    public CriticsSection(FragmentActivity activity, BaseController manager) {
        super(manager);

        this.activity = activity;
    }

    @Override
    public final int getTitle(Integer i) {
        return R.string.critics_title;
    }

    @Override
    public final ItemsAdapter createAdapter(BaseController manager) {
        return criticsAdapter = new CriticsAdapter(manager, activity, buildItems());
    }

    public final ArrayList<CriticsAdapter.CriticItem> buildItems() {
        // Reviews are added before awards, but the adapter's sort decides the final order.
        final ArrayList<CriticsAdapter.CriticItem> list = new ArrayList<CriticsAdapter.CriticItem>();

        for (WineCriticReview review : reviews) {
            list.add(new CriticReviewItem(review));
        }

        for (Award award : awards) {
            list.add(new AwardItem(award));
        }

        return list;
    }
}
