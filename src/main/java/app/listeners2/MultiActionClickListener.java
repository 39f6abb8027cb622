/*
 * One click listener class shared by several lists, a dialog and a band; type picks the branch,
 * and owner, firstArg and secondArg are cast to that branch's classes, so callers must pass them
 * in the matching order. The branches toggle a flavor filter, confirm removal of a place or price,
 * open buying options, open the census survey, open a rated vintage, open a web article, or flip a
 * preference suggestion card. Every type other than 0 to 5 takes the preference-suggestion branch.
 */
package app.listeners2;
import androidx.appcompat.app.AlertDialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.WebContent;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.Date;
import java.util.List;

import app.analytics.EventTracker;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.SmartOrderManager;
import app.campaign2.VintageDetailsLauncher;
import app.feed.UserRatedAdapter;
import app.feed.WebContentSection;
import app.market.band.PreferenceSuggestionsBand;
import app.campaign2.BandSource;
import app.net.interceptors.SessionManager;
import app.ui.ReviewDetailsAdapter;
import app.vintage.model.OrderHistoryView;
import app.solbenor.VintageDetailsAdapter;
import soltator.web.app.R;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 5 each have their own case, and every other value falls
     * to the preference-suggestion branch.
     */
    public final int type;

    /**
     * The object the chosen branch acts on: an adapter, dialog fragment, section or band,
     * depending on type.
     */
    public final Object owner;

    /**
     * Per-branch argument; for example, for type 4 it is the UserVintage, and secondArg is the
     * holder whose image becomes the shared transition view.
     */
    public final Object firstArg;

    public final Object secondArg;

    public MultiActionClickListener(int type, Object owner, Object firstArg, Object secondArg) {
        this.type = type;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Logged as the activity age in type 5 when occurred_at is null.
        int age = 0;
        switch (type) {
            case 0:
                ReviewsByTasteActivity.FlavorAdapter flavorAdapter = (ReviewsByTasteActivity.FlavorAdapter) this.owner;
                FlavorKeyword flavorKeyword = (FlavorKeyword) this.firstArg;
                ReviewsByTasteActivity.FlavorAdapter.FlavorHolder flavorHolder = (ReviewsByTasteActivity.FlavorAdapter.FlavorHolder) this.secondArg;
                flavorAdapter.getClass();
                // When the device is offline, a snackbar asks the user to go online and the
                // selection is left unchanged.
                if (!network.NetworkUtils.isConnected()) {
                    Snackbar.make(flavorAdapter.activity.findViewById(android.R.id.content), R.string.please_make_sure_you_are_online, 0).show();
                    return;
                }
                // Toggle: a keyword that is already selected is removed, otherwise it is added.
                if (flavorAdapter.selectedKeywords.contains(flavorKeyword)) {
                    flavorAdapter.selectedKeywords.remove(flavorKeyword);
                } else {
                    flavorAdapter.selectedKeywords.add(flavorKeyword);
                }
                ReviewsByTasteActivity reviewsByTasteActivity = flavorAdapter.activity;
                // An empty selection filters by allKeywords rather than by nothing, so deselecting
                // the last keyword passes the full keyword list.
                List keywords = flavorAdapter.selectedKeywords.isEmpty() ? flavorAdapter.allKeywords : flavorAdapter.selectedKeywords;
                int flavorStateDefault = ReviewsByTasteActivity.FLAVOR_STATE_DEFAULT;
                reviewsByTasteActivity.filterReviews(keywords);
                // Only the tapped row is rebound, at its current adapter position.
                flavorAdapter.notifyItemChanged(flavorHolder.getAdapterPosition());
                return;
            case 1:
                ReviewDetailsAdapter reviewDetailsAdapter = (ReviewDetailsAdapter) this.owner;
                ViewGroup viewGroup = (ViewGroup) this.firstArg;
                ReviewDetailsAdapter.PlacePriceViewHolder placePriceViewHolder = (ReviewDetailsAdapter.PlacePriceViewHolder) this.secondArg;
                reviewDetailsAdapter.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(viewGroup.getContext());
                // The title is remove place at binding position 0 and remove price at any other
                // position.
                builder.setTitle(placePriceViewHolder.getBindingAdapterPosition() == 0 ? R.string.remove_place : R.string.remove_price);
                // The confirm action is delegated to DialogActionClickListener type 1 with the
                // adapter and holder; cancel uses DialogClickListener type 2.
                builder.setPositiveButton(viewGroup.getContext().getString(R.string.remove), new DialogActionClickListener(1, reviewDetailsAdapter, placePriceViewHolder));
                builder.setNegativeButton(viewGroup.getContext().getString(R.string.cancel), new DialogClickListener(2));
                builder.show();
                return;
            case 2:
                VintageDetailsAdapter vintageDetailsAdapter = (VintageDetailsAdapter) this.owner;
                Vintage vintage = (Vintage) this.firstArg;
                PriceAvailabilityBackend priceAvailabilityBackend = (PriceAvailabilityBackend) this.secondArg;
                int vintageDefaultPosition = VintageDetailsAdapter.DEFAULT_POSITION;
                vintageDetailsAdapter.openBuyingOptions(vintage, priceAvailabilityBackend);
                return;
            case 3:
                CensusDialogFragment censusDialogFragment = (CensusDialogFragment) this.owner;
                FragmentActivity fragmentActivity = (FragmentActivity) this.firstArg;
                CensusSegmentConfig censusSegmentConfig = (CensusSegmentConfig) this.secondArg;
                int noDays = CensusDialogFragment.NO_DAYS;
                censusDialogFragment.getClass();
                // The snooze and the open event happen before any launch, so they are recorded
                // even when no tab can be opened.
                CensusDialogFragment.snoozeForDays(180);
                censusDialogFragment.trackAction("open");
                // Only an activity implementing OrderHistoryView supplies a CustomTabsLauncher;
                // otherwise nothing opens, but the dialog is still dismissed.
                if (fragmentActivity instanceof OrderHistoryView) {
                    CustomTabsLauncher censusLauncher = ((OrderHistoryView) fragmentActivity).getCustomTabsLauncher();
                    // The survey URL comes from the config with the user id injected, and headers
                    // carry the country code, the fragment's group and the client name.
                    censusLauncher.setUrl(censusSegmentConfig.injectedUserIdUrl());
                    censusLauncher.addHeader("user_country", SessionManager.getCountryCode());
                    censusLauncher.addHeader("user_group", censusDialogFragment.group);
                    censusLauncher.addHeader("client", "Android");
                    censusLauncher.launch();
                }
                censusDialogFragment.dismiss();
                return;
            case 4:
                UserRatedAdapter userRatedAdapter = (UserRatedAdapter) this.owner;
                UserVintage userVintage = (UserVintage) this.firstArg;
                UserRatedAdapter.UserRatedViewHolder userRatedViewHolder = (UserRatedAdapter.UserRatedViewHolder) this.secondArg;
                VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(userRatedAdapter.activity);
                vintageDetailsLauncher.setVintageId(userVintage.getVintage_id());
                vintageDetailsLauncher.setLabelScan(userVintage.getLabelScan());
                vintageDetailsLauncher.sharedView = userRatedViewHolder.image;
                // The source is NOTIFICATION_CENTER when the adapter is active, otherwise
                // NEWSFEED.
                vintageDetailsLauncher.fromScreen = userRatedAdapter.active ? BandSource.NOTIFICATION_CENTER : BandSource.NEWSFEED;
                vintageDetailsLauncher.launch();
                return;
            case 5:
                WebContentSection webContentSection = (WebContentSection) this.owner;
                WebContent webContent = (WebContent) this.firstArg;
                ActivityItem activityItem = (ActivityItem) this.secondArg;
                webContentSection.getClass();
                // A null or empty URL does nothing at all: no event and no tab.
                if (!TextUtils.isEmpty(webContent.getUrl())) {
                    try {
                        // Activity age is whole days since occurred_at, at 86400000 ms per day and
                        // truncated, so 36 hours ago gives 1. Any exception while building the
                        // event is only logged, and the page still opens.
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.HOME_BUTTON_WEB_CONTENT,
                                "Activity id", activityItem.id,
                                "Activity verb", activityItem.verb.toString(),
                                "Activity like count", activityItem.statistics.getLikes_count(),
                                "Activity comment count", activityItem.statistics.getComments_count(),
                                "Activity age", activityItem.occurred_at != null
                                        ? (int) ((new Date().getTime() - activityItem.occurred_at.getTime()) / 86400000L) : age,
                                "Web content headline", webContent.getHeadline(),
                                "Web content title", webContent.getTitle());
                    } catch (Exception e) {
                        Log.e("x", "Exception : ", e);
                    }
                    String url = webContent.getUrl();
                    // The page opens through the section activity's custom tab launcher.
                    CustomTabsLauncher webLauncher = ((OrderHistoryView) webContentSection.activity).getCustomTabsLauncher();
                    webContent.getTitle();
                    webLauncher.setUrl(url);
                    webLauncher.launch();
                    return;
                }
                return;
            default:
                PreferenceSuggestionsBand preferenceSuggestionsBand = (PreferenceSuggestionsBand) this.owner;
                PreferenceSuggestionsBand.SuggestionItem suggestionItem = (PreferenceSuggestionsBand.SuggestionItem) this.firstArg;
                PreferenceSuggestionsBand.SuggestionHolder suggestionHolder = (PreferenceSuggestionsBand.SuggestionHolder) this.secondArg;
                int basePosition = PreferenceSuggestionsBand.BASE_POSITION;
                // The tap is recorded as a preference-button interaction for the band before the
                // analytics event is sent.
                SmartOrderManager.InteractionType.PREFERENCE_BUTTON_TAPPED.record(BandSource.PREFERENCE_SUGGESTIONS, preferenceSuggestionsBand.prefsHelper);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Unsure Preference");
                // Child 1 is stored on the item as well as set on the flipper, which keeps the
                // model in step with the displayed child.
                suggestionItem.displayChild = 1;
                suggestionHolder.flipper.setDisplayedChild(1);
                return;
        }
    }
}
