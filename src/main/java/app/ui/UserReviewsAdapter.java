/*
 * Shows a user's reviews or wishlist entries in the shared wine list row. Each row is first bound
 * by WineListBinder. This adapter then hides the edit, action, profile, personal-info, extra and
 * alias views, and shows again only those the entry has data for: the review date, the reviewer's
 * alias with rating count, the user image, and the like and comment controls when there is an
 * activity id. The like toggle's state comes from the entry's user context. Holders made here get
 * row and wishlist click handlers that point back at this adapter with the holder.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.BandSource;
import app.database.DatabaseHelper;
import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;
import locale.LocaleProvider;
import app.binding.WineListBinder;

import click.dispatch.DispatchingClickListener;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;

import java.util.ArrayList;

import soltator.web.app.R;

public class UserReviewsAdapter extends RecyclerView.Adapter<WineViewHolder> {
    /**
     * Passed unchanged to WineListBinder on every bind; it stays null unless a caller sets it.
     */
    public UserVintageUnified.ActionType actionType;
    public final FragmentActivity activity;
    public final long ownerId;
    public Fragment fragment;
    /**
     * A raw list; onBindViewHolder casts each element to UserVintageUnifiedBackend, so any other
     * element type throws ClassCastException.
     */
    public ArrayList items = new ArrayList();
    public final BandSource listType;

    public UserReviewsAdapter(FragmentActivity fragmentActivity, BandSource bandSource, long ownerId) {
        this.activity = fragmentActivity;
        this.listType = bandSource;
        this.ownerId = ownerId;
    }

    /**
     * True only when the signed-in user's stored record exists and its visibility is none; a
     * missing user or visibility gives false.
     */
    public static boolean isProfilePrivate() {
        User load = DatabaseHelper.getUserDao2().load(CoreApplication.getUserId());
        return load != null && load.getVisibility() != null && load.getVisibility().equals(UserVisibility.none);
    }

    /**
     * Chosen by BandSource ordinal, so it follows that enum's declaration order: 14 and 16 give
     * the reviews title, 15 the wishlist title, and anything else null.
     */
    public final String getListTitle() {
        switch (this.listType.ordinal()) {
            case 14:
            case 16:
                return "User reviews";
            case 15:
                return "User wishlist";
            default:
                return null;
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(WineViewHolder wineViewHolder, int position) {
        UserVintageUnifiedBackend userVintageUnified = (UserVintageUnifiedBackend) this.items.get(position);
        wineViewHolder.itemView.setTag(userVintageUnified);
        WineListBinder.bind(wineViewHolder, userVintageUnified, this.actionType, null);
        wineViewHolder.personalNote.setLines(-1);
        // The maximum line count is unbounded, so the personal note is shown in full.
        wineViewHolder.personalNote.setMaxLines(Integer.MAX_VALUE);
        // 8 is View.GONE and 0 is View.VISIBLE. Every optional part is hidden first because
        // holders are reused; the steps below show each part again only when the entry has its
        // data.
        wineViewHolder.edit.setVisibility(8);
        wineViewHolder.action.setVisibility(8);
        wineViewHolder.action.setOnClickListener(null);
        wineViewHolder.profileImage.setVisibility(8);
        wineViewHolder.ownProfileImage.setVisibility(8);
        wineViewHolder.personalInfoSection.setVisibility(8);
        wineViewHolder.extra.setVisibility(8);
        wineViewHolder.alias.setVisibility(8);
        // A date is shown only for an actual rating (above zero) that has a review date.
        if (userVintageUnified.getReviewRating() > 0.0f && userVintageUnified.getReviewDate() != null) {
            wineViewHolder.extra.setVisibility(0);
            wineViewHolder.extra.setText(TextUtils.getTime(userVintageUnified.getReviewDate(), LocaleProvider.getInstance().getLocale(), wineViewHolder.itemView.getContext()));
        }
        User user = userVintageUnified.userBackend;
        if (user != null) {
            // The alias shows together with the reviewer's rating count from the backend user's
            // statistics.
            wineViewHolder.alias.setText(ReviewViewHelper.getNameWithRatingCountText(user.getAlias(), userVintageUnified.userBackend.statistics.getRatings_count()));
            wineViewHolder.alias.setVisibility(0);
        }
        if (userVintageUnified.getUserImage() != null) {
            WineListBinder.bindUserImage(wineViewHolder, userVintageUnified.getUserImage());
        }
        // A positive activity id turns on the social controls and the personal-info click; the
        // action type and time text are cleared.
        if (userVintageUnified.activityId > 0) {
            wineViewHolder.personalInfoSection.setVisibility(0);
            wineViewHolder.personalInfoSection.setOnClickListener(new MultiClickListener(4, this, userVintageUnified));
            wineViewHolder.actionType.setText("");
            wineViewHolder.actionTime.setText("");
            wineViewHolder.reviewLike.setVisibility(0);
            wineViewHolder.reviewComment.setVisibility(0);
            wineViewHolder.profileImage.setVisibility(0);
            // Both listeners are rebuilt on each bind, so they act on this row's entry or holder.
            wineViewHolder.reviewLike.setOnClickListener(new com.stripe.android.view.a_2(10, this, userVintageUnified));
            wineViewHolder.reviewComment.setOnClickListener(new com.google.android.material.textfield.j_2(wineViewHolder, 23));
        }
        UserContext userContext = userVintageUnified.userContext;
        Long like_id = userContext != null ? userContext.getLike_id() : null;
        // Example: like_id 42 or -1 checks the toggle; null, 0 or any other negative leaves it
        // unchecked. It is set on every bind, so recycled rows get the right state.
        wineViewHolder.reviewLike.setChecked(like_id != null && (like_id.longValue() > 0 || like_id.longValue() == -1));
    }

    @Override
    public WineViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        WineViewHolder wineViewHolder = new WineViewHolder(android.support.v4.media.d_2.h(viewGroup, R.layout.wine_list_item, viewGroup, false));
        // These handlers capture the holder, not an item, so they stay valid for whatever entry
        // the holder is bound to later.
        wineViewHolder.itemView.setOnClickListener(new DispatchingClickListener(7, this, wineViewHolder));
        // Cellar buttons are hidden and the wishlist button is shown once, at creation;
        // onBindViewHolder never changes them.
        wineViewHolder.cellarAdd.setVisibility(8);
        wineViewHolder.cellarRemove.setVisibility(8);
        wineViewHolder.wishlist.setVisibility(0);
        wineViewHolder.wishlist.setOnClickListener(new ClickDispatcher(1, this, wineViewHolder));
        return wineViewHolder;
    }
}
