/*
 * Routes click events for many unrelated screens through one listener class. The constructor
 * stores a target object and an integer kind. onClick switches on kind, casts target to the type
 * that kind expects and runs that screen's action. Kinds 0 through 11 each have their own case,
 * and any other value falls to the default branch, which treats target as a
 * WineExplorerClickListener. The caller must pair each kind with the matching target type, because
 * a mismatch throws ClassCastException only when the view is clicked, not when the listener is
 * built. Several cases send analytics through the shared EventTracker singleton before they
 * navigate.
 */
package app.market.bands;

import androidx.core.app.ActivityOptionsCompat;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentActivity;

import app.adventure.AdventureBaseActivity;
import adventure.AdventureManager;
import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import app.labelscan.VintageActionDialog;
import explore.WineExplorerClickListener;
import adventures.AdventureFooter;
import app.campaign2.WishlistVintage;
import queries.QueryHelper;
import regions.RegionItem;
import taste.TasteCategory;
import taste.TasteFrequency;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.elbevik.activities.OrderHistoryActivity;
import com.soltator.elbevik.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.RegionPageDetailActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.views.designcomponents.CustomGenericBannerDialog;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;

import java.io.Serializable;

/**
 * Holds no state beyond its two final fields, so the same instance gives the same action on every
 * click.
 */
public final class BandClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; for example MixedCaseBand builds this listener with kind 0
     * for its go-to-my-orders button, which then opens OrderHistoryActivity.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and acts on; its required type depends on kind, and the
     * cast is checked only at click time.
     */
    public final Object target;

    public BandClickListener(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MixedCaseBand mixedCaseBand = (MixedCaseBand) this.target;
                // Starts OrderHistoryActivity from the band's activity field, not from the clicked
                // view's context.
                mixedCaseBand.activity.startActivity(new Intent(mixedCaseBand.activity, OrderHistoryActivity.class));
                return;
            }
            case 1: {
                // The target's listener must be a IxdaTixSubscriptionManagementActivity2, because
                // the skip flow reads and writes fields on that activity directly.
                IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) ((YourBoxBinder) this.target).listener;
                // Clears any reason, sub-reason and feedback left on the activity by an earlier
                // reason flow before a new skip flow starts.
                activity.selectedReason = null;
                activity.selectedSubReason = null;
                activity.feedbackText = null;
                // Stores SKIP on the activity and reuses the same value for the intent extra
                // below, so the activity's reason type and the launched screen agree.
                ReasonActivityWithBottomSheetBehaviour.ReasonType reason = activity.reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP;
                EventTracker tracker = EventTracker.getInstance();
                // Ten slots hold five key/value pairs in order; a status slot becomes null when
                // the subscription status, a box or that box's status is missing, instead of
                // throwing.
                Serializable[] serializables = new Serializable[10];
                serializables[0] = "Club ID";
                serializables[1] = activity.ixdaTix.id;
                serializables[2] = "Subscription status";
                SubscriptionStatus status = activity.subscriptionInfo.status;
                serializables[3] = status != null ? status.getTrackingName() : null;
                serializables[4] = "Previous box status";
                IxdaTixBox boxPrevious = activity.subscriptionInfo.boxPrevious;
                BoxStatus previousStatus = boxPrevious != null ? boxPrevious.status : null;
                serializables[5] = previousStatus != null ? previousStatus.getTrackingName() : null;
                serializables[6] = "Next box status";
                IxdaTixBox boxNext = activity.subscriptionInfo.boxNext;
                BoxStatus nextStatus = boxNext != null ? boxNext.status : null;
                serializables[7] = nextStatus != null ? nextStatus.getTrackingName() : null;
                // The Type key is paired with the fixed value in the next slot, not with a
                // looked-up value.
                serializables[8] = "Type";
                serializables[9] = "Skipping reasons";
                tracker.trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_SHOW, serializables);
                Intent intent = new Intent(activity, ReasonActivityWithBottomSheetBehaviour.class);
                intent.putExtra("WINE_CLUB_REASON_TYPE", reason);
                // Started for a result with request code 9006, so the answer comes back to the
                // subscription activity's result handling.
                activity.startActivityForResult(intent, 9006);
                return;
            }
            case 2: {
                RegionItem regionItem = (RegionItem) this.target;
                Intent intent = new Intent(regionItem.context, RegionPageDetailActivity.class);
                // Passes the region id under object_id and launches from the item's stored context
                // rather than from the clicked view.
                intent.putExtra("object_id", regionItem.region.getId());
                regionItem.context.startActivity(intent);
                return;
            }
            case 3: {
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
                // Passes the tapped view to the fragment together with a fixed frequency of OFTEN.
                tasteProfileQuestionnaireAlternativeStyleFragment.bindChoice(view, TasteFrequency.OFTEN);
                return;
            }
            case 4: {
                TasteProfileQuestionnaireCompleteFragment tasteProfileQuestionnaireCompleteFragment = (TasteProfileQuestionnaireCompleteFragment) this.target;
                Serializable[] serializables = {"Action", "Taste profile", "Type", "Success page"};
                // Logs the onboarding action, with the pairs Action=Taste profile and Type=Success
                // page, before leaving the success page.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, serializables);
                FragmentActivity activity = tasteProfileQuestionnaireCompleteFragment.getActivity();
                // Starts the activity through the fragment, using its host activity as the
                // intent's context.
                tasteProfileQuestionnaireCompleteFragment.startActivity(new Intent(activity, UserPreferenceActivity.class));
                return;
            }
            case 5: {
                TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                // Passes the tapped view to the fragment's style selection together with the fixed
                // ROSE category.
                tasteProfileQuestionnairePreferredStyleFragment.setupStyleSelection(view, TasteCategory.ROSE);
                return;
            }
            case 6:
                CustomGenericBannerDialog.dismissOnCloseClick((CustomGenericBannerDialog) this.target, view);
                return;
            case 7: {
                FlurpActivity flurpActivity = (FlurpActivity) this.target;
                // Treats the click as a back press, so any back handling that FlurpActivity
                // defines also runs here.
                flurpActivity.onBackPressed();
                return;
            }
            case 8: {
                AdventureBaseActivity adventureActivity = (AdventureBaseActivity) this.target;
                // Looks up the user's progress for this adventure; a missing record skips the
                // progress update, but the visual transition below still runs.
                UserAdventure adventure = AdventureManager.getInstance().getUserAdventure(adventureActivity.adventureId);
                // Only NOT_STARTED is moved to STARTED, so repeated clicks or an adventure already
                // in progress send no update.
                if (adventure != null && Progress.ProgressStatus.NOT_STARTED.equals(adventure.progress.status)) {
                    AdventureManager.getInstance();
                    Progress.ProgressStatus started = Progress.ProgressStatus.STARTED;
                    AdventureManager.updateProgress(adventure, new ProgressBackend(started));
                }
                Drawable drawable = adventureActivity.headerImage.getDrawable();
                if (drawable != null) {
                    // Blur the current background image in place
                    Context context = adventureActivity.headerImage.getContext();
                    new View(context).setTag("a");
                    // The drawable is cast to BitmapDrawable, so the header must hold a bitmap
                    // drawable. The blur uses radius 10 on a sample reduced by 2 and writes the
                    // result back into the same image view.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    jp.wasabeef.blurry.Blurry.with(context).radius(10).sampling(2).from(bitmap).into(adventureActivity.headerImage);
                }
                ((MotionLayout) adventureActivity.findViewById(R.id.motion_layout)).transitionToEnd();
                AdventureBaseActivity.fadeOut(adventureActivity.introText);
                AdventureBaseActivity.fadeOut(adventureActivity.continueButton);
                Integer index = adventureActivity.currentChapterIndex;
                // Opens the stored chapter, or the first page when currentChapterIndex is null;
                // for example index 3 opens page 3, and null opens page 0.
                adventureActivity.viewPager.setCurrentItem(index != null ? index.intValue() : 0);
                return;
            }
            case 9: {
                FlurpFragment flurpFragment = (FlurpFragment) this.target;
                FragmentActivity activity = flurpFragment.getActivity();
                // Acts only when the fragment is hosted by FlurpActivity; in any other host the
                // click does nothing.
                if (activity instanceof FlurpActivity) {
                    FlurpActivity flurpActivity2 = (FlurpActivity) activity;
                    // The result is set before finishing so the caller receives it.
                    flurpActivity2.setResult(android.app.Activity.RESULT_OK);
                    // Finishes after the shared-element return transition instead of calling
                    // finish(), so the exit animation can play.
                    flurpActivity2.supportFinishAfterTransition();
                }
                return;
            }
            case 10:
                ((AdventureFooter) this.target).listener.onItemClicked(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
            case 11: {
                VintageActionDialog vintageActionDialog = (VintageActionDialog) this.target;
                // Uses the dialog's existing UserVintage when it has one; otherwise it searches
                // the database for this user's wishlisted row of the vintage.
                UserVintage userVintage = vintageActionDialog.userVintage;
                if (userVintage == null && vintageActionDialog.vintage != null) {
                    // First query counts the current user's rows of this vintage that have a
                    // non-null Wishlisted_at.
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    Property userIdProperty = UserVintageDao.Properties.User_id;
                    WhereCondition.PropertyCondition userCondition = QueryHelper.equalsCurrentUser(userIdProperty);
                    WhereCondition[] conditions = new WhereCondition[2];
                    Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                    conditions[0] = android.support.v4.media.a_2.f(vintageActionDialog.vintage, vintageIdProperty);
                    Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
                    conditions[1] = wishlistedAtProperty.isNotNull();
                    queryBuilder.where(userCondition, conditions);
                    if (queryBuilder.count() > 0L) {
                        // Builds the query again with the same conditions and a limit of one, so
                        // unique() yields one row even when several rows match.
                        QueryBuilder queryBuilder2 = DatabaseHelper.getUserVintageDao().queryBuilder();
                        WhereCondition.PropertyCondition userCondition2 = QueryHelper.equalsCurrentUser(userIdProperty);
                        WhereCondition[] conditions2 = {android.support.v4.media.a_2.f(vintageActionDialog.vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                        queryBuilder2.where(userCondition2, conditions2);
                        queryBuilder2.limit(1);
                        userVintage = (UserVintage) queryBuilder2.unique();
                    }
                }
                Serializable localUserVintageId = null;
                // An existing wishlisted row is toggled in place. Without one, a new
                // WishlistVintage is built from the vintage and the optional label scan local id,
                // and the value its toggle returns is passed back.
                if (userVintage != null) {
                    new WishlistVintage(userVintage).toggleWishlist();
                } else {
                    Vintage vintage = vintageActionDialog.vintage;
                    if (vintage != null) {
                        LabelScan labelScan = vintageActionDialog.labelScan;
                        // When labelScan is null no local id is passed; the third argument is
                        // always true here.
                        localUserVintageId = new WishlistVintage(vintage, labelScan == null ? null : labelScan.getLocal_id(), true).toggleWishlist();
                    }
                }
                // Tracked on every click, whether or not a toggle ran above.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_TO_WISHLIST);
                Intent intent = new Intent();
                // The id extra is added only when the new-record branch above returned a value.
                if (localUserVintageId != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
                }
                if (vintageActionDialog.getActivity() != null) {
                    // -1 equals Activity.RESULT_OK; the result is set on the host activity before
                    // the dialog is dismissed.
                    vintageActionDialog.getActivity().setResult(-1, intent);
                }
                vintageActionDialog.dismiss();
                return;
            }
            default: {
                // Any kind not matched above lands here, so an unlisted kind needs a
                // WineExplorerClickListener target.
                WineExplorerClickListener wineExplorerClickListener = (WineExplorerClickListener) this.target;
                Intent intent2 = new Intent();
                // Names the search activity by class name inside the app's own package rather than
                // by class reference.
                intent2.setClassName(wineExplorerClickListener.activity.getPackageName(), "com.soltator.activities.SearchWineActivity");
                intent2.putExtra("from", "WineExplorerFragment");
                // Makes the clicked view the shared element named search_transition, so the search
                // screen can animate from it.
                ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(wineExplorerClickListener.activity, view, "search_transition");
                wineExplorerClickListener.activity.startActivity(intent2, transitionOptions.toBundle());
                return;
            }
        }
    }
}
