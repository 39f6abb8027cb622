/*
 * Builds a vintage details screen from three adapters added in order: a reviews controller, the
 * vintage details presenter, then a log adapter that holds the vintage menu, the drinking window
 * and the user's own review. The userVintage field is shared state. reloadVintage refreshes it
 * from the database, and updateReview pushes it into the presenter. The class also receives the
 * presenter's retry callback.
 */
package app.labelscan;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Collections;

import app.campaign2.UserVintageUtils;
import binders.BaseController;
import app.reviews.ReviewsController;
import app.solbenor.LogAdapter;
import app.solbenor.ReviewsAdapter;
import app.solbenor.VintageDetailsAdapter;

public final class VintageDetailsFragment extends BaseController implements VintageDetailsAdapter.Callback {
    public final LogAdapter adapter;
    public final VintageDetailsAdapter presenter;
    public UserVintage userVintage;

    public VintageDetailsFragment(VintageDetailsAdapter.Host host, LabelScan labelScan, UserVintage userVintage) {
        this.userVintage = userVintage;
        addAdapter(new ReviewsController(this, userVintage, labelScan, host.getActivity()));
        presenter = new VintageDetailsAdapter(this,
                host.getActivity(), userVintage, userVintage != null ? userVintage.getLocal_vintage() : null, this, host, null,
                labelScan != null ? labelScan.getLocal_id() : null, true,
                CoreApplication.instance.getWineListPreferences(), false
        );

        CoreApplication.instance.getWineListPreferences().getBoolean("where_did_you_get_it_shown", false);

        addAdapter(presenter);
        adapter = new LogAdapter(this, host.getActivity(), null);
        UserVintageUtils.populateVintageMenu(userVintage, null, adapter, true);
        // Called with false before the log adapter is added, so the review is placed without a
        // refresh or presenter update.
        updateReview(false);
        addAdapter(adapter);
    }

    public final void reloadVintage() {
        // Does nothing without a user vintage. Item 11 is redrawn before the drinking window
        // is added.
        if (userVintage == null) return;
        userVintage.refresh();
        adapter.detailsAdapter.notifyItemsChanged(11);
        if (this.userVintage != null) {
            adapter.addDrinkingWindow(userVintage);
        }
        refreshAdapter();
    }

    public final void refreshAdapter() {
        adapter.refreshAll();
        adapter.update();
        adapter.update();
    }

    public final void updateReview(boolean reload) {
        if (userVintage == null) return;
        // A local review replaces the list with exactly that one review; without one, any reviews
        // already shown are cleared.
        if (userVintage.getLocal_review() != null) {
            adapter.setReviews(Collections.singletonList(userVintage.getLocal_review()));
            if (reload) adapter.refreshAll();
        } else {
            ReviewsAdapter reviewsAdapter = adapter.reviewsAdapter;
            // Locked so that the size read, the clear and the removal notice all describe the same
            // list. For example, with two reviews, items 0 and 1 are reported removed.
            synchronized (reviewsAdapter) {
                if (!reviewsAdapter.reviews.isEmpty()) {
                    int size = reviewsAdapter.reviews.size();
                    reviewsAdapter.reviews.clear();
                    reviewsAdapter.notifyBinderItemRangeRemoved(0, size);
                }
            }
        }

        if (reload) {
            // The presenter is handed the current user vintage before it updates, so it renders
            // the same object this controller holds.
            presenter.userVintage = userVintage;
            presenter.update();
            adapter.update();
        }
    }


    /**
     * Called by VintageDetailsAdapter through its Callback interface; the presenter is redrawn
     * afterwards.
     */
    @Override
    public final void onRetry() {
        android.support.v4.media.b_2.n(CoreApplication.instance, "where_did_you_get_it_shown", true);
        presenter.update();
    }

}
