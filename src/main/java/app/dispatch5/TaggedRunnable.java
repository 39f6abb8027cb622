/*
 * Wraps one of many small deferred actions as a Runnable: the constructor stores an integer
 * selector and two untyped values, and run() switches on the selector, casts the two values to the
 * types that case expects and performs the action. The cases cover SDK callbacks, UI updates for
 * activities, fragments and adapters, local greenDAO queries, and blocking Retrofit calls. Cases
 * that block (session recovery, the review tabs, the country manager lookup) end by handing UI
 * work to the main thread through runOnUiThread or a view post. Other cases touch views directly,
 * so the caller must already be on the main thread for those.
 */
package app.dispatch5;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.material.chip.Chip;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.firebase.FcmListenerService;
import com.soltator.fragments.DecimalReviewFragment;
import app.shopping.DecimalReviewFragmentListener;
import com.soltator.fragments.MentionsFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.jsonModels.WebSocketSearchResponsePayload;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FriendsView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.Util;
import com.soltator.views.databinding.CustomTabFriendsBinding;
import com.soltator.workers.LoadUserSettingsWorker;

import app.analytics.EventTracker;

import app.campaign2.BandSource;

import binders.BaseDataBinder;
import app.market.bands.BaseBandAdapter;

import caching.ObservableCache;


import androidx.collection.ArrayMap;


import androidx.core.content.ContextCompat;


import app.database.DatabaseHelper;


import app.views.binding.ButtonBarBinding;

import reporting.ErrorReporter;

import holders.PriceSelection;

import app.feed.ActivityFeedAdapter;

import app.shopping.FindFriendsFragment2;
import app.shopping.SearchAllSoltatorFragment2;


import retrofit2.Response;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import json.GsonProvider;

import app.dispatch.CallbackDispatcher;

import location.LocationPickerFragment2;


import app.elbevik.MarketListFragment;

import app.market2.ExploreResultsAdapter;
import app.market2.HomeFeedAdapter;

import app.campaign2.MentionAutocomplete;
import app.campaign2.SearchResultObserver;


import app.campaign.OrderUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.market.RegionSearchActivity;


import reviews.ReviewRepository;

import app.reviews.FriendsSection;
import app.reviews.HelpfulSection;

import app.dispatch2.DispatchRunnable;

import app.search.ui.SearchResultsAdapter;

import app.net.interceptors.SessionManager;

import app.events.OnboardingEvent;

import app.listeners2.TranslationOverlayActivity;


import app.ui.BasicUserDataSource;
import app.ui.FeedController;
import app.ui.MentionAdapter;
import app.ui.MentionUserAdapter;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import soltator.web.app.R;

import app.solbenor.ReviewTabsDelegate;
import app.solbenor.TasteCharacteristicsAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

/**
 * Runs one of several small deferred actions; taskType selects the action,
 * target and argument are its two captured values.
 */
public final class TaggedRunnable implements Runnable {
    /**
     * Chooses the branch of run(); values 0 to 27 have their own case and any other value,
     * including a negative one, falls to the default branch that processes an order list.
     */
    public final int taskType;
    /**
     * First captured value, usually the object the action works on; each case casts it to its own
     * type, so a value of the wrong type for the chosen taskType ends in a ClassCastException when
     * run() executes.
     */
    public final Object target;
    /**
     * Second captured value, usually the data or callback handed to the target; several cases
     * accept null here and treat it as "no result".
     */
    public final Object argument;

    /**
     * Stores the selector and both values as they are, with no check that they match each other;
     * any mismatch only shows up when run() executes.
     */
    public TaggedRunnable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Executes the action selected by taskType exactly once per call; the fields are final, so
     * running the same instance again repeats the same action with the same values.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its action, which is why no case falls into the next,
        // apart from the grouped no-op cases 8 to 10.
        switch (this.taskType) {
            // Delivers a loaded typeface to the waiting font callback; target is the callback and
            // argument is the font.
            case 0:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 1:
                // lifecycle's coroutine dispatch queue: library-internal, nothing runs here.
                this.target.getClass();
                return;
            case 2:
                new ArrayList<>(0);
                throw null;
            case 3:
                // window-layout's listener of a layout change: library-internal, nothing runs here.
                this.target.getClass();
                return;
            case 4:
                // Nearest public API: the manager's own refresh (it runs the private refresh step on the main thread).
                ((AccessTokenManager) this.target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) this.argument);
                return;
            case 5: {
                // The key and value are both taken as strings; the edit is written with apply(),
                // so the put is queued and not flushed to disk before run() returns.
                String key = (String) this.target;
                String value = (String) this.argument;
                // The user-data cache lives in the default shared preferences of the SDK's context.
                android.preference.PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext()).edit().putString(key, value).apply();
                return;
            }
            case 6:
                // Nearest public API: the indexer schedules its own indexing task (the timer swap is private).
                ((ViewIndexer) this.target).schedule();
                return;
            case 7:
                ((ScheduledFuture) this.target).cancel(true);
                ((TaskCompletionSource) this.argument).trySetCancelled();
                return;
            case 8:
                // Crashlytics' report queue sending at once, then releasing its latch:
                // library-internal (the queue class is package-private), nothing runs here.
            case 9:
                // A library task runner handing its result to a callback: library-internal.
            case 10:
                // firebase-perf recording a trace session: firebase-perf is not served.
                this.target.getClass();
                return;
            case 11: {
                // Styles the note editor bar: the binding's action button is treated as a Toolbar
                // and raised by 1 pixel, since ViewCompat.setElevation takes pixels, and the
                // window's status bar takes the colour resource.
                ButtonBarBinding buttonBarBinding = (ButtonBarBinding) this.target;
                EditorNoteActivity editorNoteActivity = (EditorNoteActivity) this.argument;
                Toolbar toolbar = (Toolbar) buttonBarBinding.actionButton;
                ViewCompat.setElevation(toolbar, 1.0f);
                int color = ContextCompat.getColor(editorNoteActivity, R.color.ruby_bold_247);
                editorNoteActivity.getWindow().setStatusBarColor(color);
                return;
            }
            case 12: {
                // Tries a one-time session recovery for the e-mail in argument; the OAuth request
                // runs with execute(), which blocks, so this case has to run off the main thread.
                SplashActivity splashActivity = (SplashActivity) this.target;
                String str4 = (String) this.argument;
                int i5 = SplashActivity.DEFAULT_VALUE;
                try {
                    ErrorReporter.getInstance().log("Identify registered users that was logged out and haven't logged back in yet and recover there previous session - one time only!");
                    Gson gson = GsonProvider.gson;
                    Response body = splashActivity.restInterface.requestOAuthTokenLogin("session_recovery", str4, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
                    // A non-successful response skips the success block and reaches the Failure
                    // event below, just as an exception does.
                    if (body.isSuccessful()) {
                        splashActivity.tracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Registered", "result", "Success", "email", str4, "grantType", "session_recovery");
                        // On success the recovery flag in preferences is cleared, the session is
                        // replaced by the returned token, user settings are queued for loading,
                        // and the rest of startup is handed to the UI thread; continueStartup
                        // below is not reached on this path.
                        splashActivity.preferences.edit().putBoolean("check_oauth_chaos_registered", false).apply();
                        SessionManager.logout();
                        SessionManager.saveOAuthToken((OAuth) body.body());
                        LoadUserSettingsWorker.enqueueLoadUserSettings(splashActivity.getApplicationContext());
                        splashActivity.runOnUiThread(new androidx.activity.g_2(splashActivity, 16));
                        return;
                    }
                } catch (Exception e3) {
                    Log.e("SplashActivity", "Exception: " + e3);
                    ErrorReporter.getInstance().logException(e3);
                }
                // Reached after an unsuccessful response or any exception: the failure is tracked
                // with the same flow fields as success, checkingSession is cleared and startup
                // continues without a recovered session.
                splashActivity.tracker.trackEvent(EventTracker.EventName.APP_LOGIN_FIX, "Flow", "Registered", "result", "Failure", "email", str4, "grantType", "session_recovery");
                splashActivity.checkingSession = false;
                splashActivity.continueStartup();
                return;
            }
            case 13: {
                // Shows the translated text in argument, hides the progress bar (visibility 8 is
                // GONE), and names the source language.
                TranslationOverlayActivity translationOverlayActivity = (TranslationOverlayActivity) this.target;
                String str5 = (String) this.argument;
                translationOverlayActivity.findViewById(com.facebook.R.id.progress_bar).setVisibility(8);
                translationOverlayActivity.translatedText.setText(str5);
                String stringExtra = translationOverlayActivity.getIntent().getStringExtra("BUNDLE_KEY_FROM");
                String str6 = stringExtra;
                // A missing or empty "BUNDLE_KEY_FROM" extra falls back to the English language
                // code, so the label still names a language.
                if (TextUtils.isEmpty(stringExtra)) {
                    str6 = Locale.ENGLISH.getLanguage();
                }
                // The language code becomes a name in the device locale; for example "en" on an
                // English device gives "English", which is put into the
                // translated_from_language_by format string.
                translationOverlayActivity.translatedFrom.setText(String.format(translationOverlayActivity.getResources().getString(R.string.translated_from_language_by), new Locale(str6).getDisplayLanguage()));
                return;
            }
            case 14: {
                // Loads the image at the given Uri into the user image view with Picasso, rounding
                // its corners through the shared five-radius transformation; the callback receives
                // the activity and the same Uri.
                UnmatchedPreviewActivity unmatchedPreviewActivity = (UnmatchedPreviewActivity) this.target;
                Uri uri = (Uri) this.argument;
                int i7 = UnmatchedPreviewActivity.DEFAULT_ZERO;
                RequestCreator f = Picasso.get().load(uri);
                Transformation transformationCornerRadiusFive = PicassoHelper.transformationCornerRadiusFive;
                f.transform(transformationCornerRadiusFive);
                f.into(unmatchedPreviewActivity.userImage, new com.soltator.activities.ImageLoadCallback(unmatchedPreviewActivity, uri));
                return;
            }
            case 15: {
                ActivityConstants activityConstants = (ActivityConstants) this.target;
                RecyclerView.OnScrollListener onScrollListener = (RecyclerView.OnScrollListener) this.argument;
                // Starts the taste animation once the taste summary is far enough into view; each
                // missing piece (summary view, container in the list) ends this case quietly.
                if (activityConstants.tasteSummaryView != null) {
                    View findViewById = activityConstants.binding.recyclerView.findViewById(R.id.taste_characteristics_summary_container);
                    if (findViewById != null) {
                        findViewById.getLocationOnScreen(new int[2]);
                        // The distance from the container's top to the list's bottom edge, both in
                        // list coordinates; the screen location read just above does not feed into
                        // it.
                        int height = activityConstants.binding.recyclerView.getHeight() - findViewById.getTop();
                        Resources resources = activityConstants.getResources();
                        // Unit 1 is COMPLEX_UNIT_DIP, so the threshold is 150 dp in pixels; at
                        // density 2.0 it is 300 px, and a 1200 px list with the container top at
                        // 850 px gives 350, which passes.
                        if (height >= TypedValue.applyDimension(1, 150.0f, resources.getDisplayMetrics())) {
                            if (onScrollListener != null) {
                                // The scroll listener that posted this check is removed so the
                                // animation is not started again on later scrolls.
                                activityConstants.binding.recyclerView.removeOnScrollListener(onScrollListener);
                            }
                            TasteCharacteristicsAdapter.TasteState tasteState = activityConstants.pageState.tasteState;
                            // The animationEnabled flag guards against a second start; the
                            // animated positions and dimension values are reset so animateTaste
                            // begins from scratch.
                            if (!tasteState.animationEnabled) {
                                tasteState.animationEnabled = true;
                                tasteState.animatedPositions.clear();
                                activityConstants.pageState.tasteState.dimensionValues = null;
                                activityConstants.animateTaste(activityConstants.tasteAdapter);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 16: {
                ReviewTabsDelegate reviewTabsDelegate = (ReviewTabsDelegate) this.target;
                ReviewTabsDelegate.ReviewTabsViewHolder reviewTabsViewHolder = (ReviewTabsDelegate.ReviewTabsViewHolder) this.argument;
                // Fills the three review tabs for the current wine from the local database, then
                // chooses a tab; the queries block, and UI follow-up is posted with runOnUiThread
                // at the end.
                long j = reviewTabsDelegate.state.wineId;
                ObservableCache<Long, ReviewBackend> observableCache = ReviewRepository.cache;
                ArrayList<Review> arrayList = new ArrayList<>();
                QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getHelpfulReviewDao().queryBuilder();
                WhereCondition helpfulCondition = HelpfulReviewDao.Properties.WineId.eq(Long.valueOf(j));
                WhereCondition[] whereConditionArr = new WhereCondition[0];
                queryBuilder.where(helpfulCondition, whereConditionArr);
                // At most 5 helpful rows are read; rows whose linked review resolves to null are
                // dropped, so the list can hold fewer than 5.
                queryBuilder.limit(5);
                for (HelpfulReview helpfulReview2 : (List<HelpfulReview>) queryBuilder.list()) {
                    Review review = helpfulReview2.getReview();
                    if (review != null) {
                        arrayList.add(review);
                    }
                }
                HelpfulSection helpfulSection = reviewTabsDelegate.helpfulSection;
                // The helpful section keeps the vintage id and reviews; its userId is cleared and
                // its wineId is cleared, then set from the user vintage's local id, or null when
                // there is no user vintage.
                helpfulSection.vintageId = reviewTabsDelegate.state.vintageId;
                helpfulSection.userId = null;
                helpfulSection.wineId = null;
                helpfulSection.reviews = arrayList;
                UserVintage userVintage = reviewTabsDelegate.userVintage;
                helpfulSection.wineId = userVintage == null ? null : userVintage.getLocal_id();
                reviewTabsDelegate.helpfulSection.expanded = true;
                ((Chip) reviewTabsViewHolder.binding.groupView).setVisibility(arrayList.isEmpty() ? 8 : 0);
                long j2 = reviewTabsDelegate.state.wineId;
                ArrayList<Review> arrayList2 = new ArrayList<>();
                QueryBuilder queryBuilder2 = DatabaseHelper.getDaoSession().getLatestReviewDao().queryBuilder();
                WhereCondition latestCondition = LatestReviewDao.Properties.WineId.eq(Long.valueOf(j2));
                WhereCondition[] whereConditionArr2 = new WhereCondition[0];
                queryBuilder2.where(latestCondition, whereConditionArr2);
                queryBuilder2.limit(5);
                for (LatestReview latestReview : (List<LatestReview>) queryBuilder2.list()) {
                    Review review2 = latestReview.getReview();
                    if (review2 != null) {
                        arrayList2.add(review2);
                    }
                }
                // The latest tab follows the same rules with up to 5 latest reviews; when none are
                // found its chip is hidden and the section is collapsed instead of filled.
                if (!arrayList2.isEmpty()) {
                    HelpfulSection helpfulSection2 = reviewTabsDelegate.latestSection;
                    helpfulSection2.vintageId = reviewTabsDelegate.state.vintageId;
                    helpfulSection2.userId = null;
                    helpfulSection2.wineId = null;
                    helpfulSection2.reviews = arrayList2;
                    UserVintage userVintage2 = reviewTabsDelegate.userVintage;
                    helpfulSection2.wineId = userVintage2 == null ? null : userVintage2.getLocal_id();
                    reviewTabsDelegate.latestSection.expanded = true;
                } else {
                    ((Chip) reviewTabsViewHolder.binding.imageView).setVisibility(8);
                    reviewTabsDelegate.latestSection.expanded = false;
                }
                // Up to 5 friend reviews come from the repository; an empty list hides the friends
                // tab and collapses that section.
                List<Review> list = ReviewRepository.getFriendReviews(reviewTabsDelegate.state.wineId, 5);
                FriendsSection friendsSection = reviewTabsDelegate.friendsSection;
                if (list.isEmpty()) {
                    ((CustomTabFriendsBinding) reviewTabsViewHolder.binding.innerBinding).customTabFriendsParent.setVisibility(8);
                    reviewTabsDelegate.friendsSection.expanded = false;
                } else {
                    friendsSection.vintageId = reviewTabsDelegate.state.vintageId;
                    friendsSection.userId = null;
                    friendsSection.reviews = list;
                    UserVintage userVintage3 = reviewTabsDelegate.userVintage;
                    friendsSection.userId = userVintage3 == null ? null : userVintage3.getLocal_id();
                    reviewTabsDelegate.friendsSection.expanded = true;
                    long j3 = reviewTabsDelegate.state.wineId;
                    FriendsView friendsView = ((CustomTabFriendsBinding) reviewTabsViewHolder.binding.innerBinding).friends;
                    friendsView.clear();
                    // Up to 4 reviewing friends are shown as faces; the join below counts every
                    // distinct user with a following review of this wine, to size the "more"
                    // badge.
                    List<User> friendUsers = ReviewRepository.getReviewingFriends(j3, 4);
                    QueryBuilder queryBuilder3 = DatabaseHelper.getUserDao().queryBuilder();
                    queryBuilder3.join(queryBuilder3.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId), ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId).where(FollowingReviewDao.Properties.WineId.eq(Long.valueOf(j3)));
                    queryBuilder3.distinct();
                    List<User> list2 = queryBuilder3.list();
                    // The badge shows only the users left over: 7 distinct reviewers with 4 shown
                    // faces gives a more count of 3, and a difference of 0 or less leaves the
                    // count unset.
                    int size = list2.size() - friendUsers.size();
                    if (size > 0) {
                        friendsView.setMoreCount(size);
                    }
                    for (User user2 : friendUsers) {
                        // Only friends with a small square image get a face; the friends view is
                        // hidden again when none of them had one.
                        if (user2.getWineImage() != null && user2.getWineImage().getVariation_small_square() != null) {
                            Objects.toString(user2.getWineImage().getVariation_small_square());
                            friendsView.addFriendImage(user2.getWineImage().getVariation_small_square());
                        }
                    }
                    friendsView.setVisibility(friendsView.getFriendsCount() == 0 ? 8 : 0);
                }
                // When no tab has been chosen yet, the first visible chip wins in the order
                // helpful, recent, friends; friends is the fallback even when its tab was hidden.
                if (!reviewTabsDelegate.tabSelected) {
                    if (((Chip) reviewTabsViewHolder.binding.groupView).getVisibility() == 0) {
                        reviewTabsDelegate.selectHelpfulTab(reviewTabsViewHolder);
                    } else if (((Chip) reviewTabsViewHolder.binding.imageView).getVisibility() == 0) {
                        reviewTabsDelegate.selectRecentTab(reviewTabsViewHolder);
                    } else {
                        reviewTabsDelegate.selectFriendsTab(reviewTabsViewHolder);
                    }
                }
                UserVintage userVintage4 = reviewTabsDelegate.userVintage;
                // A user vintage with a local review hides the title view.
                if (userVintage4 != null && userVintage4.getLocal_review() != null) {
                    reviewTabsViewHolder.binding.titleView.setVisibility(8);
                }
                reviewTabsDelegate.activity.runOnUiThread(new androidx.compose.ui.platform.p_2(reviewTabsDelegate, 18));
                return;
            }
            case 17: {
                LocationPickerFragment2 locationPickerFragment2 = (LocationPickerFragment2) this.target;
                List list3 = (List) this.argument;
                locationPickerFragment2.pagerAdapter.setLocations(list3);
                return;
            }
            case 18: {
                FcmListenerService fcmListenerService = (FcmListenerService) this.target;
                RemoteMessage remoteMessage = (RemoteMessage) this.argument;
                int i8 = FcmListenerService.DEFAULT_FLAGS;
                // The message's data map (string values, without the google./gcm. and routing
                // keys); the messaging library builds it once and caches it on the message.
                java.util.Map<String, String> data = remoteMessage.getData();
                String message;
                // A data "message" entry is preferred. Otherwise the notification's body is used
                // when there is one. With neither, no notification is shown.
                if (data.containsKey("message")) {
                    message = data.get("message");
                } else if (remoteMessage.getNotification() == null || remoteMessage.getNotification().getBody() == null) {
                    message = null;
                } else {
                    message = remoteMessage.getNotification().getBody();
                }
                if (message != null) {
                    // The notification receives the base context, the chosen text and the whole
                    // data map.
                    FcmListenerService.showNotification(fcmListenerService.getBaseContext(), message, data);
                    return;
                }
                return;
            }
            case 19: {
                // Handles a page of friend suggestions: the request gate is released and the
                // fragment is told the request ended before any items are touched.
                FindFriendsFragment2.Callback callback = (FindFriendsFragment2.Callback) this.target;
                List<BasicUser> list4 = (List) this.argument;
                FindFriendsFragment2 findFriendsFragment2 = callback.fragment;
                findFriendsFragment2.requestGate.release();
                FindFriendsFragment2.onRequestDone(callback.fragment);
                FindFriendsFragment2 findFriendsFragment22 = callback.fragment;
                // Checked before pageOffset moves, so the first page is flagged as such when
                // handed to the adapter.
                boolean firstPage = findFriendsFragment22.pageOffset == 0;
                FeedController feedController = findFriendsFragment22.usersAdapter;
                if (feedController != null) {
                    ArrayList arrayList3 = new ArrayList<>();
                    // A null or empty page still reaches setItems, as an empty list.
                    if (list4 != null && !list4.isEmpty()) {
                        for (BasicUser basicUser : list4) {
                            arrayList3.add(new BasicUserDataSource(basicUser));
                        }
                    }
                    feedController.setItems(arrayList3, firstPage);
                }
                if (list4 != null && !list4.isEmpty()) {
                    FindFriendsFragment2 findFriendsFragment23 = callback.fragment;
                    // Each non-empty page moves the offset by 20, so pages start at 0, 20, 40; the
                    // next step is posted to the list view rather than run here.
                    findFriendsFragment23.pageOffset += 20;
                    findFriendsFragment23.recyclerView.post(new androidx.activity.g_2(callback, 22));
                    return;
                }
                FindFriendsFragment2 findFriendsFragment24 = callback.fragment;
                // A null or empty page marks the list exhausted; only when that happens on the
                // very first page does the adapter switch to its share-loading state.
                findFriendsFragment24.exhausted = true;
                if (findFriendsFragment24.pageOffset == 0 && findFriendsFragment24.usersAdapter != null) {
                    findFriendsFragment24.usersAdapter.setShareLoading(true);
                    return;
                }
                return;
            }
            case 20: {
                // Shows mention search results; an empty or null list swaps the list for the "no
                // users found" view.
                MentionsFragment mentionsFragment = (MentionsFragment) this.target;
                List<BasicUser> list6 = (List) this.argument;
                MentionAdapter mentionAdapter = mentionsFragment.adapter;
                if (mentionAdapter != null) {
                    mentionAdapter.setItems(list6);
                    if (list6 == null || list6.isEmpty()) {
                        mentionsFragment.binding.mentionsRecyclerView.setVisibility(8);
                        mentionsFragment.binding.noUsersFound.setVisibility(0);
                    } else {
                        mentionsFragment.binding.mentionsRecyclerView.setVisibility(0);
                        mentionsFragment.binding.noUsersFound.setVisibility(8);
                    }
                }
                // Loading is turned off even when the adapter is null and no items were set.
                mentionsFragment.setLoading(false);
                return;
            }
            case 21: {
                // Changes the results item type while holding the adapter's monitor, the lock case
                // 24 also takes on its adapter; a null adapter means nothing happens.
                SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = (SearchAllSoltatorFragment2) this.target;
                SearchResultsAdapter.ItemType itemType = (SearchResultsAdapter.ItemType) this.argument;
                SearchResultsAdapter searchResultsAdapter = searchAllSoltatorFragment2.resultsAdapter;
                if (searchResultsAdapter != null) {
                    synchronized (searchResultsAdapter) {
                        searchResultsAdapter.setItemType(itemType, false);
                    }
                    return;
                }
                return;
            }
            case 22: {
                // Routes a user search result either to a mentions listener or to a popup under
                // the edit text; a response that is null or carries no users goes to the empty
                // handling at the end.
                SearchResultObserver searchResultObserver = (SearchResultObserver) this.target;
                WebSocketSearchResponse webSocketSearchResponse = (WebSocketSearchResponse) this.argument;
                if (webSocketSearchResponse != null) {
                    WebSocketSearchResponsePayload payload = webSocketSearchResponse.payload;
                    if (payload != null) {
                        List<BasicUser> list7 = payload.users;
                        if (list7 != null && !list7.isEmpty()) {
                            MentionAutocomplete mentionAutocomplete = searchResultObserver.popup;
                            MentionAutocomplete.MentionListener mentionListener = mentionAutocomplete.listener;
                            // With a listener set, the users go to the mentions fragment only
                            // while both that fragment and its parent are added; the popup is not
                            // touched on this path.
                            if (mentionListener != null) {
                                List<BasicUser> users = webSocketSearchResponse.payload.users;
                                DecimalReviewFragmentListener listener = (DecimalReviewFragmentListener) mentionListener;
                                if (!listener.fragment.isAdded() || !listener.fragment.mentionsFragment.isAdded()) {
                                    return;
                                }
                                listener.fragment.mentionsFragment.showUsers(users);
                                return;
                            }
                            List<BasicUser> list8 = webSocketSearchResponse.payload.users;
                            // The popup is created lazily on first use; its horizontal anchor
                            // comes from a dimension resource, or the screen width in pixels when
                            // that resource is missing.
                            if (mentionAutocomplete.popupWindow == null) {
                                mentionAutocomplete.popupWindow = new ListPopupWindow(mentionAutocomplete.activity);
                                try {
                                    mentionAutocomplete.anchorOffset = (int) mentionAutocomplete.activity.getResources().getDimension(com.soltator.views.R.dimen.scrollview_width);
                                } catch (Resources.NotFoundException unused2) {
                                    mentionAutocomplete.anchorOffset = mentionAutocomplete.activity.getResources().getDisplayMetrics().widthPixels;
                                }
                            }
                            if (list8 == null) {
                                return;
                            }
                            int selectionStart = mentionAutocomplete.editText.getSelectionStart();
                            Layout layout = mentionAutocomplete.editText.getLayout();
                            // Without a layout the caret position cannot be measured, so the
                            // result is dropped and the popup keeps its old adapter.
                            if (layout == null) {
                                return;
                            }
                            int lineForOffset = layout.getLineForOffset(selectionStart);
                            int lineBaseline = layout.getLineBaseline(lineForOffset);
                            int lineAscent = layout.getLineAscent(lineForOffset);
                            ArrayAdapter arrayAdapter = mentionAutocomplete.userSearchSource;
                            // A visible popup is only re-laid out when the result count crosses three rows.
                            if (!mentionAutocomplete.popupWindow.isShowing() || !((arrayAdapter == null || arrayAdapter.getCount() >= 3 || list8.size() < 3) && (arrayAdapter == null || arrayAdapter.getCount() < 3 || list8.size() >= 3))) {
                                mentionAutocomplete.popupWindow.setAnchorView(mentionAutocomplete.anchorView);
                                // getLineAscent is negative, so baseline plus ascent gives the top
                                // of the caret's line; a baseline of 100 with ascent -30 puts the
                                // popup 70 px down, and a pending search pins it to 0.
                                int i11 = lineAscent + lineBaseline;
                                if (mentionAutocomplete.searchPending) {
                                    i11 = 0;
                                }
                                mentionAutocomplete.popupWindow.setVerticalOffset(i11);
                                // The popup is shifted 30 dp to the left of the anchor offset.
                                mentionAutocomplete.popupWindow.setHorizontalOffset(mentionAutocomplete.anchorOffset - Util.dpToPx(mentionAutocomplete.activity, 30.0f));
                                ListPopupWindow listPopupWindow = mentionAutocomplete.popupWindow;
                                // Each row is 50 dp and at most 3 rows count, so 2 results give
                                // 100 dp and 5 results give 150 dp before conversion to pixels.
                                int popupHeight = Util.dpToPx(mentionAutocomplete.activity, Math.min(Math.min(list8.size(), 3), 3) * 50);
                                if (popupHeight < 0 && -2 != popupHeight && -1 != popupHeight) {
                                    throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                                }
                                listPopupWindow.setHeight(popupHeight);
                                try {
                                    // A BadTokenException, raised when the window behind the popup
                                    // can no longer take it, is swallowed so the popup simply does
                                    // not appear.
                                    mentionAutocomplete.popupWindow.show();
                                } catch (WindowManager.BadTokenException unused3) {
                                }
                            }
                            // The new adapter is built only after the row-count check above
                            // compared against the old one, so it must stay after that check.
                            mentionAutocomplete.userSearchSource = new MentionUserAdapter(mentionAutocomplete.activity, new CallbackDispatcher(mentionAutocomplete, 27), list8);
                            mentionAutocomplete.popupWindow.setAdapter(mentionAutocomplete.userSearchSource);
                            return;
                        }
                    }
                }
                // Empty results: without a listener the popup is dismissed; with one, the mentions
                // list is cleared and, if the last query was just "@", loading is switched back on
                // to wait for users.
                MentionAutocomplete mentionAutocomplete2 = searchResultObserver.popup;
                MentionAutocomplete.MentionListener mentionListener2 = mentionAutocomplete2.listener;
                if (mentionListener2 == null) {
                    mentionAutocomplete2.dismissPopup();
                    return;
                } else {
                    DecimalReviewFragmentListener listener2 = (DecimalReviewFragmentListener) mentionListener2;
                    if (listener2.fragment.isAdded()) {
                        listener2.fragment.mentionsFragment.showUsers(null);
                        if ("@".equals(listener2.fragment.suggestionHelper.lastQuery)) {
                            listener2.fragment.mentionsFragment.setLoading(true);
                        }
                    }
                    return;
                }
            }
            case 23: {
                // Refreshes the feed adapter, then re-enables the toggle that was disabled while
                // the change was pending.
                ActivityFeedAdapter activityFeedAdapter = (ActivityFeedAdapter) this.target;
                CompoundButton compoundButton = (CompoundButton) this.argument;
                activityFeedAdapter.adapter.notifyDataSetChanged();
                compoundButton.setEnabled(true);
                return;
            }
            case 24: {
                // Reacts to an onboarding event on the home feed; all section and item changes
                // happen under the adapter's monitor.
                MarketListFragment marketListFragment = (MarketListFragment) this.target;
                OnboardingEvent onboardingEvent = (OnboardingEvent) this.argument;
                int i2 = MarketListFragment.DEFAULT_VALUE;
                // The UWP_WINE_POS event empties the items of all seven band sections that exist;
                // no notify call is made here.
                if (SignalType.Name.UWP_WINE_POS.equals(onboardingEvent.name)) {
                    HomeFeedAdapter homeFeedAdapter = marketListFragment.adapter;
                    synchronized (homeFeedAdapter) {
                        BaseBandAdapter editorialSection = homeFeedAdapter.editorialSection;
                        if (editorialSection != null) {
                            editorialSection.items.clear();
                        }
                        BaseBandAdapter merchandizingSection = homeFeedAdapter.merchandizingSection;
                        if (merchandizingSection != null) {
                            merchandizingSection.items.clear();
                        }
                        BaseBandAdapter campaignSection = homeFeedAdapter.campaignSection;
                        if (campaignSection != null) {
                            campaignSection.items.clear();
                        }
                        BaseBandAdapter exploreSection = homeFeedAdapter.exploreSection;
                        if (exploreSection != null) {
                            exploreSection.items.clear();
                        }
                        BaseBandAdapter recommendedSection = homeFeedAdapter.recommendedSection;
                        if (recommendedSection != null) {
                            recommendedSection.items.clear();
                        }
                        BaseBandAdapter tasteSection = homeFeedAdapter.tasteSection;
                        if (tasteSection != null) {
                            tasteSection.items.clear();
                        }
                        BaseBandAdapter preferenceSection = homeFeedAdapter.preferenceSection;
                        if (preferenceSection != null) {
                            preferenceSection.items.clear();
                        }
                    }
                    return;
                }
                HomeFeedAdapter homeFeedAdapter2 = marketListFragment.adapter;
                String key = onboardingEvent.data;
                synchronized (homeFeedAdapter2) {
                    synchronized (homeFeedAdapter2) {
                        // Any other event treats its data as a band key; a key not in the feed
                        // (position -1) changes nothing.
                        int findPositionByKey = homeFeedAdapter2.findPositionByKey(key);
                        if (findPositionByKey != -1) {
                            synchronized (homeFeedAdapter2) {
                                try {
                                    homeFeedAdapter2.items.remove(findPositionByKey);
                                } catch (Exception unused4) {
                                }
                            }
                            // The band at that position is replaced by a thanks-for-feedback band
                            // at the same position, so the list length stays the same and a change
                            // notice suffices.
                            homeFeedAdapter2.addItem(findPositionByKey, BandSource.THANKS_FOR_YOUR_FEEDBACK, null);
                            homeFeedAdapter2.notifyItemChanged(findPositionByKey);
                        }
                    }
                }
                return;
            }
            case 25: {
                RegionSearchActivity regionSearchActivity = (RegionSearchActivity) this.target;
                Intent intent = (Intent) this.argument;
                regionSearchActivity.startActivity(intent);
                return;
            }
            case 26: {
                // Shows fresh subscription info when there is some; a null result ends the screen
                // with its exit transition.
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) this.target;
                IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = (IxdaTixSubscriptionInfo) this.argument;
                if (ixdaTixSubscriptionInfo != null) {
                    ixdaTixSubscriptionManagementActivity2.subscriptionInfo = ixdaTixSubscriptionInfo;
                    ixdaTixSubscriptionManagementActivity2.adapter.updateSubscription(ixdaTixSubscriptionInfo);
                    return;
                }
                int i13 = IxdaTixSubscriptionManagementActivity2.DEFAULT_VALUE;
                ixdaTixSubscriptionManagementActivity2.supportFinishAfterTransition();
                return;
            }
            case 27: {
                // Looks up the country manager for the saved country and state; execute() blocks,
                // so this case must run off the main thread.
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) this.target;
                PriceSelection priceSelection = (PriceSelection) this.argument;
                int i14 = ExploreResultsAdapter.FLAG_NONE;
                String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                String stateCode = Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), exploreResultsAdapter.activity.getResources());
                // An empty saved country skips the request entirely.
                if (!TextUtils.isEmpty(string)) {
                    try {
                        SessionManager.getInstance();
                        // The country code is passed for both of the first two parameters, with
                        // the derived state code as the third.
                        Response body2 = SessionManager.getRestService().getCountryManager(string, string, stateCode).execute();
                        if (body2 != null && body2.isSuccessful()) {
                            CountryManager countryManager = (CountryManager) body2.body();
                            if (countryManager != null) {
                                User user = countryManager.user;
                                // The result goes to the UI thread only when the manager has a
                                // user with an alias and the activity is not finishing; every
                                // other outcome, an IOException included, ends with no UI change.
                                if (user != null && user.getAlias() != null && !exploreResultsAdapter.activity.isFinishing()) {
                                    exploreResultsAdapter.activity.runOnUiThread(new DispatchRunnable(21, priceSelection, countryManager));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (IOException unused5) {
                        return;
                    }
                }
                return;
            }
            default: {
                // Any taskType without its own case lands here: the orders are processed, then the
                // listener, when given, is told the work is complete.
                List orders = (List) this.target;
                OrderUtils.Listener listener = (OrderUtils.Listener) this.argument;
                OrderUtils.process(orders);
                if (listener != null) {
                    listener.complete();
                    return;
                }
                return;
            }
        }
    }
}
