/*
 * Packs several small deferred jobs into one Runnable, so a single class can be posted to a
 * handler, an executor or the UI thread whatever the job is. The constructor stores an integer
 * selector and two untyped payloads. run() switches on the selector, casts the payloads to the
 * types that branch expects, and hands them to the activity, adapter, callback or SDK call
 * involved. Some branches block on network or database work, and others touch views and adapters,
 * so the caller has to pick the thread that fits the selector. Selectors 0 to 28 have their own
 * cases, and every other value falls to the default list-diff branch.
 */
package app.dispatch4;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.compose.ui.platform.h2_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker.EventName;

import app.market.bands.TasteProfileAdapter;
import app.market.bands.TasteProfileAdapter.TasteProfileHolder;

import app.campaign2.CartRepository;
import app.campaign2.CartRepository.CartListener;
import app.campaign2.ResultsParser.PriceAvailabilityCallback;
import app.campaign2.SmartLockManager;

import app.solbenor.OptionalHeaderAdapter;
import app.solbenor.RankingSection;
import app.solbenor.RankingSection.RankingSectionHolder;
import app.solbenor.ReviewTabsDelegate;
import app.solbenor.ReviewTabsDelegate.ReviewTabsViewHolder;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.elbevik.activities.StyleBrowserActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.elbevik.fragments.BaseUPPFragment;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.views.WineRankingStatsCard;
import com.soltator.workers.LoadUserSettingsWorker;


import reporting.ErrorReporter;

import app.database.DatabaseHelper;

import app.market2.HomeFeedAdapter;
import app.market2.HomeFeedAdapter.SectionCallback;


import app.campaign2.BandSource;

import retrofit2.Response;

import app.shopping.FindFriendsFragment2;
import app.shopping.FriendsListErrorCallback;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.listeners2.SplashTask;
import app.ui.WineListAdapter;

import app.market.CartOverviewActivity;
import app.market.ExploreResultCallback;
import com.soltator.elbevik.activities.GrapeDetailActivity.GrapeDetailCallback;
import com.soltator.elbevik.activities.RegionDetailActivity.RegionDetailCallback;
import app.market.ResponseCallback;
import app.market.TasteProfileOnboardingActivity;



import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;


import app.net.interceptors.SessionManager;

import taste.TasteCategory;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.market.band.TopListsSection;
import app.market.band.TopListsSection.ChipListener.WinePreferencesCallback;


import app.ui.VintageListAdapter;

import soltator.web.app.R;

/**
 * Runnable that carries out one of several deferred actions, chosen by {@link #type},
 * on the objects it was created with.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selector read by run(). It decides which types first and second must have, and any value
     * outside 0 to 28 runs the default branch.
     */
    public final int type;
    /**
     * Payload whose type depends on type: a String tag for 0, a FirebaseMessaging for 5, a
     * BaseUPPFragment for the default branch. A mismatch only shows up in run(), as a
     * ClassCastException.
     */
    public final Object first;
    /**
     * Second payload, also cast per branch. Branches 4, 6 and 7 never read it, and branches 19 and
     * 25 accept null here.
     */
    public final Object second;

    /**
     * Stores the three values as given. Neither the selector nor the payloads are checked here.
     */
    public ActionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Overload that takes the String payload as its first argument. It fills the same three
     * fields, so run() cannot tell which constructor was used.
     */
    public ActionRunnable(String first, int type, Object second) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Runs the chosen branch directly on the calling thread and returns when it ends. Apart from
     * the places where a branch itself posts, enqueues or calls runOnUiThread, all the work
     * happens on that thread.
     */
    @Override
    public final void run() {
        // Every case ends in return or throw, so no branch falls through into the next one.
        switch (this.type) {
            case 0:
                // The tag is only used inside the log message, after the fixed prefix.
                String tag = (String) this.first;
                androidx.fragment.app.strictmode.Violation violation = (androidx.fragment.app.strictmode.Violation) this.second;
                StringBuilder sb = new StringBuilder("Policy violation with PENALTY_DEATH in ");
                sb.append(tag);
                // Passes the violation as the throwable, so its stack trace reaches the log before
                // the throw below.
                Log.e("FragmentStrictMode", sb.toString(), violation);
                // Violation is unchecked, so this leaves run() and, unless the caller catches it,
                // ends the thread that ran it.
                throw violation;
            case 1:
                // Nearest public API: the stream's batch is private, so the progress is reported without it.
                ProgressOutputStream progressStream = (ProgressOutputStream) this.second;
                ((GraphRequestBatch.OnProgressCallback) this.first).onBatchProgress(null, progressStream.getBatchProgress(), progressStream.getMaxProgress());
                return;
            case 2:
                // Hands the app-id pair and its session event state to the SDK's event store for
                // persistence. If either cast fails, this throws before anything is written.
                com.facebook.appevents.AppEventStore.persistEvents((AccessTokenAppIdPair) this.first, (SessionEventsState) this.second);
                return;
            case 3:
                // Wraps the single event in a one-element immutable list because sendCustomEvents
                // takes a list. The String payload is its first argument.
                com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.sendCustomEvents((String) this.first, java.util.Collections.singletonList((AppEvent) this.second));
                return;
            case 4:
                // firebase-components' lazy set receiving a provider: library-internal, nothing runs.
                this.first.getClass();
                return;
            case 5:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                TaskCompletionSource taskCallback = (TaskCompletionSource) this.second;
                try {
                    // Tasks.await blocks until the token task finishes and throws
                    // IllegalStateException when called on the main thread, so this branch needs a
                    // background thread.
                    taskCallback.setResult(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception e) {
                    // Any failure is moved into the completion source, including a failed token
                    // task's ExecutionException or the main-thread error, so its task fails
                    // instead of run() throwing.
                    taskCallback.setException(e);
                    return;
                }
            case 6:
                // firebase-perf recording a trace session: firebase-perf is not served.
                this.first.getClass();
                return;
            case 7:
                // The card scanner fragment's own step (stripe card scan, not served): nothing runs.
                this.first.getClass();
                return;
            case 8:
                CreateNewAccountActivity createNewAccountActivity = (CreateNewAccountActivity) this.first;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) this.second;
                // Shows the error text carried by the validity response. There is no null check,
                // so a null model throws before anything is displayed.
                createNewAccountActivity.showErrorMessage(emailValidityCheckModel.error);
                return;
            case 9:
                WineListAdapter wineListAdapter = (WineListAdapter) this.first;
                // The second payload is also a WineListAdapter, despite the local name, and it is
                // the one that receives the list.
                WineListAdapter wineListHolder = (WineListAdapter) this.second;
                // Assigns the list reference, so afterwards both adapters share one list object
                // and a change made through either is seen by both.
                wineListHolder.wines = wineListAdapter.wines;
                // Uses a full refresh because no per-item change information is available.
                wineListHolder.notifyDataSetChanged();
                return;
            case 10:
                SendgridActivity sendgridActivity = (SendgridActivity) this.first;
                Intent intent = (Intent) this.second;
                // Resolves the link's redirect target and opens it inside this app.
                HttpURLConnection httpURLConnection = null;
                try {
                    String dataString = intent.getDataString();
                    // Opens a connection to the link in the intent data on this thread. A null or
                    // malformed data string throws, and the catch then only finishes the activity.
                    httpURLConnection = (HttpURLConnection) new URL(dataString).openConnection();
                    // With redirects disabled the 3xx response itself is read, so the Location
                    // header below holds the target instead of the connection following it.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    // Reading the header performs the request. When there is no Location header
                    // the value is null, new URL(null) throws MalformedURLException, and the catch
                    // finishes the activity.
                    String headerField = httpURLConnection.getHeaderField("Location");
                    Uri uri = Uri.parse(new URL(headerField).toString());
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    // setPackage limits the view intent to this app's own components, so the
                    // resolved link opens inside the app rather than in another one.
                    viewIntent.setPackage(sendgridActivity.getPackageName());
                    sendgridActivity.startActivity(viewIntent);
                    // Finishes after starting the target, so this screen does not stay on the back
                    // stack. The catch finishes it as well, whatever failed.
                    sendgridActivity.finish();
                    return;
                } catch (Exception e) {
                    sendgridActivity.finish();
                    return;
                } finally {
                    // The finally disconnects on success and failure alike. The null check covers
                    // the case where the URL or openConnection failed before a connection existed.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            case 11:
                SplashActivity splashActivity = (SplashActivity) this.second;
                String email = (String) this.first;
                try {
                    // Breadcrumb written to the error reporter before the blocking login call.
                    ErrorReporter.getInstance().log("Identify unregistered logged out user and try to auto login");
                    // execute() runs the password-grant token request synchronously and blocks
                    // this thread until the server answers or an IOException is thrown.
                    Response response = splashActivity.restInterface.requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
                    // Only a successful HTTP status counts. Any other status takes the fallback
                    // path below instead of throwing.
                    if (response.isSuccessful()) {
                        // Saves the token first, then schedules the user-settings load, tracks the
                        // auto-login event with the email, and passes the next step to the UI
                        // thread as SplashTask type 2.
                        SessionManager.saveOAuth((OAuth) response.body());
                        LoadUserSettingsWorker.enqueueLoadUserSettings(splashActivity.getApplicationContext());
                        splashActivity.tracker.trackEvent(EventName.START_SCREEN_LOGIN_AUTOLOGIN, "email", email);
                        splashActivity.runOnUiThread(new SplashTask(splashActivity, 2));
                        return;
                    }
                    // On a failed login the flag is cleared and continueStartup() is called
                    // directly on this thread, not through runOnUiThread.
                    splashActivity.isAutoLoggingIn = false;
                    splashActivity.continueStartup();
                    return;
                } catch (IOException e) {
                    Log.e("SplashActivity", "IOException");
                    splashActivity.isAutoLoggingIn = false;
                    splashActivity.continueStartup();
                    return;
                }
            case 12:
                ActivityConstants activityConstants = (ActivityConstants) this.first;
                OptionalHeaderAdapter optionalHeaderAdapter = (OptionalHeaderAdapter) this.second;
                // Breadcrumb text is "notifyItemChanged: " followed by the nested adapter's simple
                // class name, and it is logged before the attempt.
                StringBuilder builder = android.support.v4.media.e_2.h("notifyItemChanged: ");
                builder.append(optionalHeaderAdapter.getClass().getSimpleName());
                ErrorReporter.getInstance().log(builder.toString());
                try {
                    // Looks up the outer position for this adapter at index 0 and refreshes that
                    // row. Any exception from either call is swallowed, so a failure leaves only
                    // the breadcrumb.
                    activityConstants.adapter.notifyItemChanged(activityConstants.adapter.positionOf(optionalHeaderAdapter, 0));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 13:
                ActivityConstants activityConstants2 = (ActivityConstants) this.first;
                Statistics statistics = (Statistics) this.second;
                float average = statistics.ratingsAverage;
                // The guide-shown event is tracked before the text is chosen, whatever the average
                // is.
                activityConstants2.tracker.trackEvent(EventName.REMINDERS_GUIDE_SHOW, "Guide", "Avr rating explainer");
                // Bands: up to 3.0 is below average, above 3.0 to 3.7 is above average, above 3.7
                // to 4.1 is pretty good, and above 4.1 is very rare. For example, 3.8 fails the
                // first two tests and gets thats_pretty_good, while exactly 3.7 still counts as
                // above average.
                if (average <= 3.0f) {
                    activityConstants2.binding.averageRatingText.setText(R.string.thats_below_average);
                } else if (average <= 3.7f) {
                    activityConstants2.binding.averageRatingText.setText(R.string.thats_above_average);
                } else if (average <= 4.1f) {
                    activityConstants2.binding.averageRatingText.setText(R.string.thats_pretty_good);
                } else {
                    activityConstants2.binding.averageRatingText.setText(R.string.thats_very_rare);
                }
                // 0 is View.VISIBLE. The text has to be visible for the animations below to show.
                activityConstants2.binding.averageRatingText.setVisibility(0);
                // Starts a slide-in from the bottom and, at the same time, a fade from alpha 0 to
                // 1 over the system's long animation time, so the text slides and fades in
                // together.
                Animation loadAnimation = AnimationUtils.loadAnimation(activityConstants2.getBaseContext(), R.anim.in_from_bottom);
                activityConstants2.binding.averageRatingText.startAnimation(loadAnimation);
                activityConstants2.binding.averageRatingText.setAlpha(0.0f);
                activityConstants2.binding.averageRatingText.setVisibility(0);
                activityConstants2.binding.averageRatingText.animate().alpha(1.0f).setDuration(activityConstants2.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
                return;
            case 14:
                RankingSection rankingSection = (RankingSection) this.first;
                RankingSectionHolder rankingSectionHolder = (RankingSectionHolder) this.second;
                WineRankingStatsCard wineRankingStatsCard = rankingSectionHolder.statsCard;
                RankingItem worldRankItem = rankingSection.worldRankItem;
                // Each rank is set only when its item is present. A null item leaves whatever
                // value the card already showed.
                if (worldRankItem != null) {
                    wineRankingStatsCard.setValueWorldRank(RankingSection.formatRank(worldRankItem));
                }
                RankingItem regionRankItem = rankingSection.regionRankItem;
                if (regionRankItem != null) {
                    wineRankingStatsCard.setValueRegionRank(RankingSection.formatRank(regionRankItem));
                    return;
                }
                return;
            case 15:
                ReviewTabsDelegate reviewTabsDelegate = (ReviewTabsDelegate) this.first;
                ReviewTabsViewHolder reviewTabsViewHolder = (ReviewTabsViewHolder) this.second;
                // The flag is set before the post, so it is already true when the posted runnable
                // later runs from the progress bar's message queue.
                reviewTabsDelegate.needsRefresh = true;
                ((RecyclerView) reviewTabsViewHolder.binding.progressBar).post(new androidx.activity.g_2(reviewTabsDelegate, 20));
                return;
            case 16:
                SmartLockManager smartLockManager = (SmartLockManager) this.second;
                String accessToken = (String) this.first;
                // saveListener must be a FindFriendsFragment2. Any other listener type throws
                // ClassCastException here.
                FindFriendsFragment2 findFriendsFragment2 = (FindFriendsFragment2) smartLockManager.saveListener;
                // enqueue runs the contacts import asynchronously and reports to
                // FriendsListErrorCallback, so this branch returns without waiting.
                findFriendsFragment2.apiService.importGmailContacts(accessToken).enqueue(new FriendsListErrorCallback(findFriendsFragment2));
                return;
            case 17:
                PriceAvailabilityCallback priceAvailabilityCallback = (PriceAvailabilityCallback) this.first;
                PriceAvailabilityResponse priceAvailabilityResponse = (PriceAvailabilityResponse) this.second;
                // Plain forwarding. The callback runs on whichever thread runs this branch.
                priceAvailabilityCallback.onPriceAvailability(priceAvailabilityResponse);
                return;
            case 18:
                CartListener cartListener = (CartListener) this.second;
                String result = (String) this.first;
                // The String payload is the error text passed to onError.
                cartListener.onError(result);
                return;
            case 19:
                ExploreResultCallback exploreResultCallback = (ExploreResultCallback) this.first;
                List vintages = (List) this.second;
                // A null or empty list leaves the vintages section untouched.
                if (vintages != null && !vintages.isEmpty()) {
                    PageDetailBaseActivity detailActivity = exploreResultCallback.activity;
                    PageDetailBaseActivity.VintagesSection grapeHeaderView = detailActivity.vintagesSection;
                    grapeHeaderView.pageType = detailActivity.getPageType();
                    // Each call builds a new adapter and replaces the previous one, so items from
                    // an earlier load are not kept.
                    grapeHeaderView.vintageAdapter = new VintageListAdapter(grapeHeaderView.activity, null, null, grapeHeaderView.activity.getSupportFragmentManager(), null);
                    grapeHeaderView.vintageAdapter.setItems(vintages);
                    // Refreshes only when at least three vintages came back. With two items,
                    // setItems still runs, but the section is not redrawn.
                    if (grapeHeaderView.vintageAdapter.getItems().size() >= 3) {
                        grapeHeaderView.refresh();
                        return;
                    }
                    return;
                }
                return;
            case 20:
                RegionDetailCallback regionDetailCallback = (RegionDetailCallback) this.first;
                RegionBackend regionBackend = (RegionBackend) this.second;
                List<RegionBackend> parentRegions = regionBackend.parentRegions;
                // The origin section is filled when the region has parent regions, otherwise when
                // it has sub-regions, and not at all when it has neither. Both paths store the
                // same region.
                if (parentRegions != null && !parentRegions.isEmpty()) {
                    PageDetailBaseActivity.RegionSection regionListSection = regionDetailCallback.activity.originSection;
                    regionListSection.region = regionBackend;
                    regionListSection.refresh();
                } else {
                    List<RegionBackend> subRegions = regionBackend.subRegions;
                    if (subRegions != null && !subRegions.isEmpty()) {
                        PageDetailBaseActivity.RegionSection regionListSection2 = regionDetailCallback.activity.originSection;
                        regionListSection2.region = regionBackend;
                        regionListSection2.refresh();
                    }
                }
                RegionBackend.Statistics regionStatistics = regionBackend.statistics;
                // Statistics are copied and the section refreshed only when the backend sent them.
                if (regionStatistics != null) {
                    PageDetailBaseActivity.StatisticsSection statisticsSection = regionDetailCallback.activity.statisticsSection;
                    int wineriesCount = regionStatistics.wineriesCount;
                    int winesCount = regionStatistics.winesCount;
                    statisticsSection.wineriesCount = wineriesCount;
                    statisticsSection.winesCount = winesCount;
                    statisticsSection.refresh();
                }
                List<Long> grapes = regionBackend.grapes;
                if (grapes != null && !grapes.isEmpty()) {
                    // Looks up the listed grape ids in the local grape table with an IN condition.
                    // list() runs the query on this thread.
                    QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao().queryBuilder();
                    WhereCondition condition = GrapeDao.Properties.Id.in(regionBackend.grapes);
                    queryBuilder.where(condition, new WhereCondition[0]);
                    List grapeList = queryBuilder.list();
                    // The grapes section refreshes when at least one id matched. For example, ids
                    // [5, 9] with only 5 stored give a one-item list and still refresh.
                    if (grapeList != null && !grapeList.isEmpty()) {
                        PageDetailBaseActivity pageDetailBaseActivity = regionDetailCallback.activity;
                        PageDetailBaseActivity.GrapesSection sectionModel = pageDetailBaseActivity.grapesSection;
                        int titleRes = com.soltator.elbevik.R.string.grapes;
                        sectionModel.context = pageDetailBaseActivity;
                        sectionModel.titleRes = titleRes;
                        sectionModel.grapes = grapeList;
                        sectionModel.refresh();
                        return;
                    }
                    return;
                }
                return;
            case 21:
                CartOverviewActivity cartOverviewActivity = (CartOverviewActivity) this.first;
                CartBackend cartBackend = (CartBackend) this.second;
                // The list alternates key and value: "Source", "Navbar Cart icon", "Merchant id",
                // then the merchant id as a Long.
                ArrayList properties = new ArrayList();
                properties.add("Source");
                properties.add("Navbar Cart icon");
                properties.add("Merchant id");
                properties.add(Long.valueOf(cartBackend.merchant_id));
                Long priceIdForFirstValidItem = cartBackend.getPriceIdForFirstValidItem();
                // Price-based properties are added only when the cart has a first valid item. Its
                // price row is loaded by id from the local price table.
                if (priceIdForFirstValidItem != null) {
                    properties.addAll(CartRepository.getTrackingProperties(cartOverviewActivity.daoSession.getExplorePriceDao().load(priceIdForFirstValidItem)));
                }
                // Converts the list into the Serializable array that trackEvent takes as its
                // properties.
                cartOverviewActivity.tracker.trackEvent(EventName.CART_SCREEN_SHOW, (Serializable[]) properties.toArray(new Serializable[0]));
                return;
            case 22:
                StyleBrowserActivity styleBrowserActivity = (StyleBrowserActivity) this.first;
                Intent styleIntent = (Intent) this.second;
                styleBrowserActivity.startActivity(styleIntent);
                return;
            case 23:
                GrapeDetailCallback grapeDetailCallback = (GrapeDetailCallback) this.first;
                List items = (List) this.second;
                // Unlike branch 19, there is no empty check here: the list is stored as given and
                // the section always refreshes.
                PageDetailBaseActivity.ItemsSection itemListSection = grapeDetailCallback.activity.itemsSection;
                itemListSection.context = grapeDetailCallback.activity;
                itemListSection.items = items;
                itemListSection.refresh();
                return;
            case 24:
                TasteProfileOnboardingActivity tasteProfileOnboardingActivity = (TasteProfileOnboardingActivity) this.first;
                Map<TasteCategory, Float> preferences = (Map) this.second;
                // Builds a new form in which only the wine-type list is filled.
                WinePreferenceForm winePreferenceForm = new WinePreferenceForm();
                winePreferenceForm.wineTypes = new ArrayList();
                // Adds one entry per map key, in the map's iteration order. A null Float value
                // throws NullPointerException at floatValue().
                for (Map.Entry<TasteCategory, Float> entry : preferences.entrySet()) {
                    List<UserWinePreferenceBasicBackend> wineTypes = winePreferenceForm.wineTypes;
                    // The category's type number is the id sent for each preference.
                    long number = entry.getKey().type.number();
                    Float value = entry.getValue();
                    wineTypes.add(new UserWinePreferenceBasicBackend(number, value.floatValue()));
                }
                // Sends the preferences for the current user asynchronously. The branch returns
                // without waiting for the reply.
                tasteProfileOnboardingActivity.restInterface.createWinePreference(CoreApplication.getUserId(), winePreferenceForm).enqueue(new h2_2());
                return;
            case 25:
                ResponseCallback responseCallback = (ResponseCallback) this.first;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = (IxdaTixSubscriptionInfo) this.second;
                // The progress indicator is hidden whether or not data arrived.
                responseCallback.activity.progressBar.hide();
                // Non-null info is stored on the activity and pushed to its adapter. Null info
                // finishes the activity with its exit transition.
                if (ixdaTixSubscriptionInfo != null) {
                    IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = responseCallback.activity;
                    ixdaTixSubscriptionManagementActivity2.subscriptionInfo = ixdaTixSubscriptionInfo;
                    ixdaTixSubscriptionManagementActivity2.adapter.updateSubscription(ixdaTixSubscriptionInfo);
                    return;
                }
                responseCallback.activity.supportFinishAfterTransition();
                return;
            case 26:
                SectionCallback sectionCallback = (SectionCallback) this.first;
                BandSource bandSource = (BandSource) this.second;
                // Pending campaigns move only when the band that loaded is the number-one-wine
                // super card. Any other band only removes the loading item.
                if (BandSource.SUPER_CARD_NUMBER_ONE_WINE.equals(bandSource)) {
                    HomeFeedAdapter homeFeedAdapter = sectionCallback.adapter;
                    ArrayList pendingCampaigns = homeFeedAdapter.pendingCampaigns;
                    // Iteration and removal happen while holding the adapter's monitor. Removing
                    // through the iterator lets the list shrink during the loop without a
                    // ConcurrentModificationException.
                    synchronized (homeFeedAdapter) {
                        if (!pendingCampaigns.isEmpty()) {
                            // Moves campaigns placed in or below the super cards into the feed.
                            Iterator it = pendingCampaigns.iterator();
                            while (it.hasNext()) {
                                MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) it.next();
                                MerchandizingConfig.Location location = merchandizingCampaign.config.location;
                                // Campaigns with a null location or a different section stay in
                                // the pending list.
                                if (location != null && (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection()) || MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(merchandizingCampaign.config.location.getSection()))) {
                                    // getInsertPosition is called again for each campaign, so each
                                    // insertion uses the adapter's state after the previous one.
                                    homeFeedAdapter.insertCampaign(homeFeedAdapter.getInsertPosition(), merchandizingCampaign);
                                    it.remove();
                                }
                            }
                        }
                    }
                }
                // Runs for every band source, after any campaigns have moved.
                sectionCallback.adapter.removeLoadingItem();
                return;
            case 27:
                TasteProfileAdapter tasteProfileAdapter = (TasteProfileAdapter) this.first;
                TasteProfileHolder tasteProfileHolder = (TasteProfileHolder) this.second;
                tasteProfileAdapter.moveBubbleToView(tasteProfileHolder.chipGroupStardust, tasteProfileHolder.like);
                return;
            case 28:
                WinePreferencesCallback winePreferencesCallback = (WinePreferencesCallback) this.first;
                ChipGroup chipGroup = (ChipGroup) this.second;
                try {
                    // The filter is emptied and redrawn before the chips are rebuilt. Any
                    // exception from clearing, such as a null filter, is ignored so updateChips
                    // still runs with true.
                    winePreferencesCallback.section.band.filter.setItems(new ArrayList());
                    winePreferencesCallback.section.band.filter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                TopListsSection.updateChips(winePreferencesCallback.section.band, chipGroup, true);
                return;
            // Any type outside 0 to 28 lands here, for example 29 or -1.
            default:
                BaseUPPFragment baseUPPFragment = (BaseUPPFragment) this.first;
                List newItems = (List) this.second;
                app.market2.TasteProfileAdapter pageSectionAdapter = baseUPPFragment.adapter;
                // The outer lock holds the adapter for the whole swap. The inner synchronized
                // blocks use the same monitor and re-enter without blocking.
                synchronized (pageSectionAdapter) {
                    ArrayList oldItems;
                    synchronized (pageSectionAdapter) {
                        // oldItems is the adapter's own list, not a copy, so the diff has to be
                        // computed before the clear below, or it would compare against an emptied
                        // list.
                        oldItems = pageSectionAdapter.items;
                    }
                    // calculateDiff runs synchronously on this thread, with the new list as the
                    // first argument and the old one as the second.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new app.market2.TasteProfileAdapter.DiffCallback(newItems, oldItems));
                    synchronized (pageSectionAdapter) {
                        // The contents are replaced in place, so the adapter keeps the same list
                        // object.
                        pageSectionAdapter.items.clear();
                        pageSectionAdapter.items.addAll(newItems);
                    }
                    // Dispatches the insert, remove, move and change notifications after the swap,
                    // so the adapter already reports the new items when they arrive.
                    diffResult.dispatchUpdatesTo(pageSectionAdapter);
                }
                // Called outside the lock, once the adapter holds the new items.
                baseUPPFragment.onDataLoaded();
                return;
        }
    }
}
