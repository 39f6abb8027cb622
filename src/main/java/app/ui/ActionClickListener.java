/*
 * Routes a view click to one of five behaviours chosen by the integer kind, so one listener class
 * can serve several screens. The constructor stores kind with three untyped references. onClick
 * casts owner, extra1 and extra2 to the types that kind expects, so a kind paired with objects of
 * other types fails with a ClassCastException only when the view is clicked. Kinds 0 to 4 have
 * their own cases. Every other value, negatives included, takes the default branch, which looks up
 * the user's own review and passes the vintage data and that rating to
 * FriendProfileNavigator.open.
 */
package app.ui;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.adventure.IntentAnimationListener;
import app.analytics.EventTracker;
import app.campaign2.SmartOrderManager;
import app.database.DatabaseHelper;
import app.labelscan.AddReviewViewHolder;
import app.market.band.PreferenceSuggestionsBand;
import app.market.bands.BaseBandAdapter;
import app.search.ui.FilterKey;
import app.solbenor.TasteCharacteristicsAdapter;
import app.solbenor.VintageMenu;

import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;
import com.soltator.workers.SendSignalWorker;

import app.campaign2.BandSource;
import queries.QueryHelper;
import navigation.FriendProfileNavigator;
import adventure.AdventureManager;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 4 runs the default branch.
     */
    public final int kind;
    /**
     * The adapter, fragment or view holder whose state the chosen branch reads or changes; its
     * real type depends on kind.
     */
    public final Object owner;
    public final Object extra1;
    public final Object extra2;

    public ActionClickListener(int kind, Object owner, Object extra1, Object extra2) {
        this.kind = kind;
        this.owner = owner;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0: {

            SearchFilterAdapter filterAdapter = (SearchFilterAdapter) owner;
            FilterKey filterKey = (FilterKey) extra1;
            SearchFilterAdapter.FilterViewHolder holder = (SearchFilterAdapter.FilterViewHolder) extra2;


            // The flag is flipped before restyling, so applySelectionStyle draws the new state and
            // the listener receives the key already toggled.
            filterKey.required = !filterKey.required;
            filterAdapter.applySelectionStyle(holder, filterKey);
            filterAdapter.listener.onItemClicked(filterKey);
            break;
        }

        case 1: {
            final VintageMenu adapter = (VintageMenu) owner;
            final UserVintage userVintage = (UserVintage) extra1;
            final Vintage vintage = (Vintage) extra2;

            Intent i = new Intent(adapter.activity, MyCellarActivity.class);
            // The user vintage's local id wins when both objects are present; with neither present
            // the click does nothing and no activity starts.
            if (userVintage != null) {
                i.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            } else if (vintage != null) {
                i.putExtra("VINTAGE_ID", vintage.getId());
            } else {
                return;
            }
            // Starting for a result with code 6000 lets the host activity recognise the returning
            // cellar screen in onActivityResult.
            adapter.activity.startActivityForResult(i, 6000);
            break;
        }
        case 2: {

            TasteCharacteristicsAdapter adapter = (TasteCharacteristicsAdapter) owner;
            TasteCharacteristicsAdapter.TasteViewHolder holder = (TasteCharacteristicsAdapter.TasteViewHolder) extra1;
            TasteCharacteristicsAdapter.FlavorAdapter flavorAdapter = (TasteCharacteristicsAdapter.FlavorAdapter) extra2;

            // The expanded flag is set before notifyDataSetChanged, so the rebind that call
            // triggers can already see it, and the show-more button is hidden because nothing is
            // left to expand.
            holder.showMoreButton.setVisibility(View.GONE);
            adapter.flavorExpanded = true;
            flavorAdapter.notifyDataSetChanged();
            break;
        }
        case 3: {

            BaseBandAdapter adapter = (PreferenceSuggestionsBand) owner;
            PreferenceSuggestionsBand.SuggestionItem suggestion = (PreferenceSuggestionsBand.SuggestionItem) extra1;
            PreferenceSuggestionsBand.SuggestionHolder holder = (PreferenceSuggestionsBand.SuggestionHolder) extra2;

            // The tap is recorded with the adapter's prefsHelper, then logged as a
            // negative-preference action on the preference suggestions band.
            SmartOrderManager.InteractionType.PREFERENCE_BUTTON_TAPPED.record(BandSource.PREFERENCE_SUGGESTIONS, adapter.prefsHelper);

            EventTracker.getInstance().trackEvent(
                    EventTracker.EventName.MARKET_ACTION_BAND,
                    "Band type", "Preference suggestions",
                    "Action", "Negative Preference");

            // The suggestion's backend object id is converted with Long.valueOf and sent with its
            // second signal as queued background work through SendSignalWorker.
            SendSignalWorker.enqueueSignal(view.getContext(), new SignalInput(suggestion.secondSignal, Long.valueOf(suggestion.backend.objectId)));
            // The displayed child is stored on the suggestion as well as set on the flipper, so
            // model and view agree and a later rebind of this row can show the same child.
            suggestion.displayChild = 1;
            holder.flipper.setDisplayedChild(1);
            break;
        }
        case 4: {

            FlurpFragment flurpFragment = (FlurpFragment) owner;
            View fadeView = (View) extra1;
            Intent targetIntent = (Intent) extra2;

            FragmentActivity activity = flurpFragment.getActivity();
            // Progress is reported as STARTED only while the adventure's started flag is still
            // false.
            if (!flurpFragment.userAdventure.adventure.started) {
                AdventureManager.getInstance()
                        .updateProgress(
                                flurpFragment.userAdventure,
                                new ProgressBackend(Progress.ProgressStatus.STARTED)
                        );
            }
            // The scroll and fade animation runs only when the host is a FlurpActivity.
            // targetIntent is used only by the animation listener, so with another host this
            // branch ignores it.
            if (activity instanceof FlurpActivity) {
                FlurpActivity flurpActivity = (FlurpActivity) activity;
                // Animates an int from the scroll view's current top padding to its full height,
                // speeding up, and passes each frame to FlurpActivity.animateTo. Example: padding
                // 40 and height 1200 give values rising from 40 to 1200.
                ValueAnimator animator = ValueAnimator.ofInt(
                        flurpActivity.binding.scrollView.getPaddingTop(),
                        flurpActivity.binding.scrollView.getHeight());

                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(valueAnimator -> FlurpActivity.animateTo(valueAnimator, flurpActivity.binding.scrollView, false));
                animator.start();
                animator.addListener(new IntentAnimationListener(flurpActivity, targetIntent));

                fadeView.animate().alpha(0).start();
            }


            // The analytics event is sent on every click, whether or not the animation ran.
            EventTracker.getInstance().trackEvent(
                    EventTracker.EventName.APP_FLURP_ACTION,
                    "action", flurpFragment.actionName,
                    "flurp_id", flurpFragment.flurp.getId(),
                    "adventure_id", flurpFragment.userAdventure.adventure.id,
                    "challenge_id", flurpFragment.challenge.id,
                    "total", flurpFragment.total,
                    "index", flurpFragment.index
            );
            break;
        }
        default: {

            AddReviewViewHolder viewHolder = (AddReviewViewHolder) owner;
            UserVintage userVintage = (UserVintage) extra1;
            Vintage vintage = (Vintage) extra2;

            AppCompatActivity activity = (AppCompatActivity) viewHolder.itemView.getContext();
            Review myReview;
            // The review is looked up only when a user vintage exists: rows whose user_vintage_id
            // equals its id and that also meet QueryHelper's UserId condition. greenDAO's unique()
            // returns null when nothing matches.
            if (userVintage != null) {
                QueryBuilder queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
                WhereCondition vintageCondition = ReviewDao.Properties.User_vintage_id.eq(userVintage.getId());
                WhereCondition[] userConditions = {QueryHelper.forProperty(ReviewDao.Properties.UserId)};
                queryBuilder.where(vintageCondition, userConditions);
                myReview = (Review) queryBuilder.unique();
            } else {
                myReview = null;
            }

            // The rating argument is null when no review was found or there was no user vintage.
            FriendProfileNavigator.open(
                    activity,
                    userVintage,
                    vintage,
                    myReview != null
                            ? myReview.getRating()
                            : null);
            break;
        }
        }
    }
}
