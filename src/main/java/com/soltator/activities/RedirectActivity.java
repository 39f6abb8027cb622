/*
 * Turns an incoming deep link URI or, when the intent has no data, a bundle of extras into a
 * launch of the matching screen, and on most routes then finishes itself. onCreate drives
 * everything: it tests the URI against exact strings, prefixes and query parameters in a fixed
 * order, and the first match wins. The open* helpers build the target intents for vintages, top
 * lists, articles, explore results, style, grape and region pages, adventures and external URLs.
 * Stream and location targets are not opened here; they are written to the "wine_list" preferences
 * before MainActivity is brought forward. A custom-tabs launcher is created lazily and unbound in
 * onDestroy.
 */
package com.soltator.activities;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.OrderSummaryIntermediateActivity;
import com.soltator.checkout.activities.IxdaTixIntermediateActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.elbevik.activities.FetchVintageInfoActivity;
import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.OrderHistoryActivity;
import com.soltator.elbevik.activities.ReferralCodeActivity;
import com.soltator.elbevik.activities.RegionPageDetailActivity;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.IxdaTixMainActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.receivers.InstallReferrerBroadcastReceiver;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.settings.SettingsActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import camera.CameraMode;
import app.campaign2.PrefsHelper;
import app.campaign2.BandSource;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.TopListSaver;
import app.campaign2.UrlUtils;
import app.campaign2.VintageDetailsLauncher;
import app.database.DatabaseHelper;
import app.listeners2.RedirectRunnable;
import app.elbevik.SearchSectionType;
import navigation.FriendProfileNavigator;
import reporting.ErrorReporter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.net.interceptors.SessionManager;
import app.vintage.model.OrderHistoryView;
import app.checkout3.IxdaTixViews;

/**
 * Routes deep links and notification extras to the matching screen.
 */
public class RedirectActivity extends BaseActivity implements OrderHistoryView {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set only in the extras branch of onCreate, from the "From notifications" key. In the URI
     * branch it stays false, so every vintage launch from a link reports BandSource.DEEP_LINK.
     */
    public boolean fromNotifications;
    /**
     * Created on the first call to getCustomTabsLauncher and unbound in onDestroy; null means no
     * launcher was needed yet.
     */
    public CustomTabsLauncher webLauncher;

    /**
     * Market and language are added as path segments only when both are non-empty; if either is
     * missing, the shorter form without them is used. For example articleId "42", market "us" and
     * language "en" give a path ending in /us/en/articles/42, while market "us" with a null
     * language gives /articles/42. An empty or null articleId starts nothing.
     */
    public final void openArticle(@Nullable String articleId, @Nullable String market, @Nullable String language) {
        if (!TextUtils.isEmpty(articleId)) {
            Intent articleIntent = new Intent(this, EditorialArticleActivity.class);
            if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(language)) {
                articleIntent.setData(Uri.parse("https://soltator.com/" + market + "/" + language + "/articles/" + articleId));
            } else {
                articleIntent.setData(Uri.parse("https://soltator.com/articles/" + articleId));
            }
            startActivity(articleIntent);
            finish();
        }
    }

    /**
     * Appends the raw query to the versioned explore endpoint and adds a state parameter when
     * SessionManager reports a state code. For example exploreQuery "min_rating=4" with state code
     * "CA" gives the query "min_rating=4&state=CA"; with no state code the query is just
     * "min_rating=4". The finished URL becomes the intent data of ExploreResultsActivity.
     */
    public final void openExplore(@Nullable String exploreQuery) {
        String BASE_API_URL = "https://api.soltator.com";
        String IN_US_QUERY_SUFFIX = "&state=";

        String countryCode = SessionManager.getStateCode();
        String currentStateCode = countryCode != null ? IN_US_QUERY_SUFFIX + countryCode : "";
        String requestUrl = BASE_API_URL + "/v/9.0.0/vintages/_explore?" + exploreQuery + currentStateCode;
        Intent exploreResultsIntent = new Intent(this, ExploreResultsActivity.class);
        exploreResultsIntent.setData(Uri.parse(requestUrl));
        startActivity(exploreResultsIntent);
        finish();
    }

    /**
     * Used by openVintage when the vintage has no local row, so the screen is given only the id to
     * fetch by. Each optional deep-link value is put as an extra only when non-null, so an absent
     * value leaves no extra at all rather than a placeholder.
     */
    public final void openVintageInfo(long vintageId, Long merchantId, String sku, Long deepLinkPriceId, Long deepLinkPid) {
        Intent vintageInfo = new Intent(this, FetchVintageInfoActivity.class);
        vintageInfo.putExtra("VINTAGE_ID", vintageId);
        vintageInfo.putExtra("FROM_SCREEN", fromNotifications ? BandSource.NOTIFICATION_CENTER : BandSource.DEEP_LINK);
        if (merchantId != null) {
            vintageInfo.putExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", merchantId);
        }
        if (sku != null) {
            vintageInfo.putExtra("ARG_DEEPLINK_SKU", sku);
        }
        if (deepLinkPriceId != null) {
            vintageInfo.putExtra("ARG_DEEP_LINK_PRICE_ID", deepLinkPriceId);
        }
        if (deepLinkPid != null) {
            vintageInfo.putExtra("ARG_DEEPLINK_PID", deepLinkPid);
        }
        startActivity(vintageInfo);
    }

    /**
     * The id arrives as text from a URI or bundle. A non-numeric value is logged, and the detail
     * screen is still started, only without the "object_id" extra. openRegionPage and
     * openStylePage below follow the same pattern for their own screens.
     */
    public final void openGrapePage(@NonNull String grapePageId) {
        Intent grapePageIntent = new Intent(this, GrapePageDetailActivity.class);
        grapePageIntent.putExtra("from", "RedirectActivity");
        try {
            grapePageIntent.putExtra("object_id", Long.parseLong(grapePageId));
        } catch (NumberFormatException e) {
            Log.e("RedirectActivity", "NumberFormatException : ", e);
        }
        startActivity(grapePageIntent);
    }

    public final void openRegionPage(@NonNull String regionPageId) {
        Intent regionPageIntent = new Intent(this, RegionPageDetailActivity.class);
        regionPageIntent.putExtra("from", "RedirectActivity");
        try {
            regionPageIntent.putExtra("object_id", Long.parseLong(regionPageId));
        } catch (NumberFormatException e) {
            Log.e("RedirectActivity", "NumberFormatException : ", e);
        }
        startActivity(regionPageIntent);
    }

    public final void openStylePage(@NonNull String stylePageId) {
        Intent stylePageIntent = new Intent(this, StylePageDetailActivity.class);
        stylePageIntent.putExtra("from", "RedirectActivity");
        try {
            stylePageIntent.putExtra("object_id", Long.parseLong(stylePageId));
        } catch (NumberFormatException e) {
            Log.e("RedirectActivity", "NumberFormatException : ", e);
        }
        startActivity(stylePageIntent);
    }

    /**
     * Looks the list up in the local TopList table first and goes to the network only when it is
     * missing. A listId that fails to parse leaves the id at 0, so 0 is what gets loaded and
     * requested. A successful response is handed to TopListSaver.saveTopList before
     * openTopListDetails runs. An unsuccessful response or a network failure ends this activity
     * through supportFinishAfterTransition.
     */
    public final void openTopListById(String listId) {
        long topListTableId = 0;
        try {
            topListTableId = Long.parseLong(listId);
        } catch (Exception e) {
            Log.e("RedirectActivity", "NumberFormatException: " + e);
        }
        final TopList topList = DatabaseHelper.getTopListDao().load(topListTableId);
        if (topList == null) {
            // The id is copied into a final local because the anonymous Callback may capture only
            // final or effectively final variables, and topListTableId is reassigned inside the
            // try block.
            final long listId2 = topListTableId;
            android.support.v4.media.c_2.e().getTopList(String.valueOf(topListTableId))
                    .enqueue(new Callback<TopListBackend>() {
                        @Override
                        public void onResponse(Call<TopListBackend> call, Response<TopListBackend> response) {
                            // Arrives after onCreate has returned, so this activity stays open
                            // until one of these branches either starts the details screen or
                            // finishes it.
                            if (response.isSuccessful()) {
                                TopListSaver.saveTopList(response.body());
                                openTopListDetails(listId2);
                            } else {
                                supportFinishAfterTransition();
                            }
                        }

                        @Override
                        public void onFailure(Call<TopListBackend> call, Throwable t) {
                            supportFinishAfterTransition();
                        }
                    });
        } else {
            openTopListDetails(topListTableId);
        }
    }

    /**
     * Passes the list's table id and the caller name as extras and starts the screen with a
     * scene-transition animation bundle from ActivityOptionsCompat. This method does not finish
     * the activity.
     */
    public final void openTopListDetails(long topListTableId) {
        Intent listInfo = new Intent(this, TopListsDetailsActivity.class);
        listInfo.putExtra("TopListId", topListTableId);
        listInfo.putExtra("from", "RedirectActivity");

        ContextCompat.startActivity(this, listInfo, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    /**
     * Chooses between three routes. When the local grape table is empty, the work goes to a
     * RedirectRunnable on a new single-thread executor; shutdown() only refuses new submissions,
     * so the queued runnable still runs to completion. Otherwise the activity is finished first. A
     * cached vintage then opens directly through VintageDetailsLauncher, and an id with no local
     * row goes to openVintageInfo. finish() only marks the activity for closing, so the
     * startActivity calls that follow still take effect.
     */
    public final void openVintage(final long vintageId, final Long deepLinkExclusivePriceMerchantId,
                             final String sku, final Long deepLinkPriceId, final Long deepLinkPid) {
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (DatabaseHelper.getGrapeDao().count() == 0) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(
                    new RedirectRunnable(this, vintage, vintageId, deepLinkExclusivePriceMerchantId, sku, deepLinkPriceId, deepLinkPid));
            executor.shutdown();
        } else {
            finish();
            if (vintage == null) {
                openVintageInfo(vintageId, deepLinkExclusivePriceMerchantId, sku, deepLinkPriceId, deepLinkPid);
            } else {
                VintageDetailsLauncher vdl = new VintageDetailsLauncher(this);
                vdl.setVintageId(vintageId);
                vdl.fromScreen = fromNotifications ? BandSource.NOTIFICATION_CENTER : BandSource.DEEP_LINK;
                vdl.exclusiveMerchantId = deepLinkExclusivePriceMerchantId;
                vdl.deepLinkSku = sku;
                vdl.deepLinkPriceId = deepLinkPriceId;
                vdl.deepLinkPid = deepLinkPid;
                vdl.launch();
            }
        }
    }

    /**
     * UrlUtils.ensureScheme is given "http" as the scheme for text that has none. The query lists
     * activities that accept the view intent in the default category.
     */
    public final void openExternalUrl(String url) {
        final String urlWithScheme = UrlUtils.ensureScheme(url, "http");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlWithScheme));
        PackageManager pm = this.getPackageManager();

        List<ResolveInfo> intentList = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo next : intentList) {
            // The first resolved activity that belongs to this app's package wins and is started
            // explicitly, so the link stays in the app. Only when none matches is the URL opened
            // in a custom tab, with NEW_TASK and CLEAR_TASK, through confirmAndLaunch.
            if (next.activityInfo.packageName.equals(this.getPackageName())) {
                i.setComponent(new ComponentName(next.activityInfo.applicationInfo.packageName, next.activityInfo.name));
                startActivity(i);
                return;
            }
        }
        CustomTabsLauncher launcher = getCustomTabsLauncher();
        launcher.setUrl(urlWithScheme);
        launcher.flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        launcher.confirmAndLaunch();
    }

    /**
     * Reads "intro" only after "adventure_id" has parsed as a Long. Boolean.valueOf treats any
     * value other than a case-insensitive "true" as false. A missing or non-numeric id leaves
     * adventureId null, which opens the adventure library instead of a single adventure. For
     * example adventure_id "7" with intro "TRUE" opens adventure 7 with its intro, while
     * adventure_id "x" opens the library.
     */
    public final void openWineAdventure(Uri data) {
        // Handle Adventure Library DeepLink
        Long adventureId = null;
        boolean showIntro = false;
        String paramAdventureId = data.getQueryParameter("adventure_id");
        if (!TextUtils.isEmpty(paramAdventureId)) {
            try {
                adventureId = Long.valueOf(paramAdventureId);
                String paramShowIntro = data.getQueryParameter("intro");
                if (!TextUtils.isEmpty(paramShowIntro))
                    showIntro = Boolean.valueOf(paramShowIntro);
            } catch (NumberFormatException ignored) {
            } catch (Exception e ) {}
        }
        Intent intent;
        if (adventureId != null) {
            intent = new Intent(this, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", adventureId);
            intent.putExtra("ARG_ADVENTURE_INTRO", showIntro);
        } else {
            intent = new Intent(this, WineAdventureLibraryActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Creates the launcher on first use and caches it in webLauncher. Repeated calls therefore
     * share one instance, and onDestroy has that same instance to unbind.
     */
    @NonNull
    @Override
    public final CustomTabsLauncher getCustomTabsLauncher() {
        return (webLauncher != null)
                ? webLauncher
                : ( (webLauncher) = new CustomTabsLauncher(this));
    }

    /**
     * Routes are tried in order, and each one that starts a screen returns at once, so later
     * checks never see a link that an earlier one matched. Intents carrying a data URI take the
     * first branch; those without one are read from their extras bundle.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreApplication.instance.active = false;
        // The REDIRECT_TYPE and REDIRECT_VAL entries for stream and location targets are written
        // to these preferences in both branches below, right before MainActivity is started.
        final SharedPreferences wineListPrefs = getSharedPreferences("wine_list", Context.MODE_PRIVATE);

        Uri data = getIntent().getData();
        if (data != null) {
            // Records the incoming link under the "uri" key with ErrorReporter before any of the
            // parsing below.
            ErrorReporter.getInstance().addExtra("uri", data.toString());
            // Use intent filter to open Soltator URLs
            InstallReferrerBroadcastReceiver.storeReferrer(data.getQuery());

            // A custom-scheme link written with no slashes before "?" is an opaque URI, and
            // Android's Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs.
            // Inserting "//" makes it hierarchical, so every later getQueryParameter call works.
            // For example the scheme followed by ":?referral" becomes the scheme followed by
            // "://?referral", which then matches the exact referral check further down.
            if (data.toString().contains("soltator:?")) {
                data = Uri.parse(data.toString().replace("soltator:?", "soltator://?"));
                data.toString();
            }

            data.toString();
            data.getPath();
            data.getSchemeSpecificPart();
            data.getHost();
            data.getPath();
            data.getScheme();
            data.getEncodedPath();
            // Store referral for installation records
            InstallReferrerBroadcastReceiver.storeReferrer(data.getQuery());

            // Swapping the custom scheme for https lets the package manager match the link against
            // this app's own https intent filters, and setPackage confines the query to this app.
            // Exactly one match means a dedicated screen exists, and the link is forwarded to it
            // in its https form.
            final Uri uri = Uri.parse(data.toString().replace("soltator://", "https://"));
            final Intent deepLinkIntent = new Intent();
            deepLinkIntent.setPackage(getPackageName());
            deepLinkIntent.setData(uri);

            List<ResolveInfo> handlers = getPackageManager().queryIntentActivities(deepLinkIntent, 0);
            if (handlers.size() == 1) {
                // Deep link found
                if (!"https://www.soltator.com/toplists/".equals(uri.toString())) {
                    startActivity(deepLinkIntent);
                    finish();
                    return;
                } else {
                    // The top lists root is the one match that is not forwarded. An empty
                    // "top_lists" parameter is appended instead, so a link with no other query
                    // ends up with the query "top_lists=". The trailing "=" is stripped further
                    // down, leaving openSection "top_lists", which opens MainActivity on tab 1.
                    data = data.buildUpon().appendQueryParameter("top_lists", "").build();
                }
            } else if (data.toString().contains("users") && data.toString().contains("reviews")) {
                deepLinkIntent.setClass(this, CommentFeedActivity.class);
                startActivity(deepLinkIntent);
                finish();
                return;
            } else if ("soltator".equals(data.getScheme()) && data.getQueryParameter("adventure_id") != null) {
                deepLinkIntent.setClass(this, WineAdventureIntermediateActivity.class);
                // A soltator-scheme adventure link is rewritten to the https adventures path, with
                // "intro" copied over, and handed to the intermediate screen.
                deepLinkIntent.setData(Uri.parse("https://soltator.com/adventures/" + data.getQueryParameter("adventure_id")
                        + "?intro=" + data.getQueryParameter("intro")));
                startActivity(deepLinkIntent);
                finish();
                return;
            }

            // Matches only links with nothing between "//" and "?article_id=", in the custom, http
            // or https scheme. This requires article_id to be the first parameter; market and
            // language may follow in any order.
            if (data.toString().startsWith("soltator://?article_id=") || data.toString().startsWith("http://?article_id=") || data.toString().startsWith("https://?article_id=")) {
                String articleId = data.getQueryParameter("article_id");
                String market = data.getQueryParameter("market");
                String language = data.getQueryParameter("language");
                openArticle(articleId, market, language);
                return;
            }
            // Passes the encoded query untouched, so percent-escapes survive into the request URL
            // that openExplore builds.
            if ("soltator".equals(data.getScheme()) && "explore".equals(data.getHost())) {
                openExplore(data.getEncodedQuery());
                return;
            }
            // Requires "adventures" to be the first query parameter of a host-less custom-scheme
            // link. The adventure itself is chosen by the separate "adventure_id" parameter inside
            // openWineAdventure.
            if (data.toString().startsWith("soltator://?adventures=")) {
                openWineAdventure(data);
                return;
            }

            // A merchant id alone opens explore results for that merchant. With a vintage id as
            // well, it opens that vintage with the merchant and the optional sku, price_id and pid
            // values. Any number that fails to parse is swallowed, and the activity just finishes.
            // For example merchant_id "12" with vintage_id "345" opens vintage 345 for merchant
            // 12, while merchant_id "12" with vintage_id "x" opens nothing.
            if (data.getQueryParameter("merchant_id") != null) {
                try {
                    long merchantId = Long.parseLong(data.getQueryParameter("merchant_id"));
                    if (data.getQueryParameter("vintage_id") != null) {
                        long vintageId = Long.parseLong(data.getQueryParameter("vintage_id"));
                        String sku = data.getQueryParameter("sku");
                        String priceIdStr = data.getQueryParameter("price_id");
                        String pidStr = data.getQueryParameter("pid");

                        Long priceId = null;
                        Long pid = null;

                        if (priceIdStr != null) {
                            priceId = Long.parseLong(priceIdStr);
                        } if (pidStr != null) {
                            pid = Long.parseLong(pidStr);
                        }
                        //If the open link is for a merchant exclusive vintage, open regular page with merchant id and vintage id.
                        openVintage(vintageId, merchantId, sku, priceId, pid);
                    } else {
                        Intent exploreResultsIntent = new Intent(this, ExploreResultsActivity.class);
                        exploreResultsIntent.putExtra("merchant_id", merchantId);
                        startActivity(exploreResultsIntent);
                    }
                } catch (NumberFormatException e) {
                }
                finish();
                return;
            } else if (data.getQueryParameter("top_shop_item") != null) {
                SearchSectionType section = null;
                try {
                    section = SearchSectionType.valueOf(data.getQueryParameter("top_shop_item"));
                } catch (Exception e) {
                }
                if (section != null) {
                    Intent searchIntent = new Intent(RedirectActivity.this, MainActivity.class);
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    searchIntent.putExtra("show_tab", 1);
                    searchIntent.putExtra("top_shop_item", section);
                    startActivity(searchIntent);
                }
                finish();
                return;
            } else if (data.getQueryParameter("system_settings") != null) {
                Intent settingsActivity = new Intent(Settings.ACTION_SETTINGS);
                startActivity(settingsActivity);
                finish();
                return;
            } else if ("soltator".equals(data.getScheme()) && data.getQueryParameter("settings") != null) {
                Intent settingsActivity;
                if (CoreApplication.getUserId() > 0) {
                    settingsActivity = new Intent(this, SettingsActivity.class);
                    // This forwards the intent's original data, not the rewritten data above, so
                    // SettingsActivity still receives the "soltator:?" form when that is what
                    // arrived.
                    settingsActivity.setData(getIntent().getData());
                } else {
                    String sisuMode = prefsHelper.getString("new_app_sisu");
                    boolean sisuFeatureEnabled = "no_unverified_users".equals(sisuMode) || "with_unverified_users".equals(sisuMode);
                    Class<?> activityClass = sisuFeatureEnabled ? SiSuActivity.class : OOTB.class;
                    settingsActivity = new Intent(this, activityClass);
                }
                startActivity(settingsActivity);
                finish();
                return;
            } else if ("soltator://order_history".equals(data.toString())) {
                Intent orderHistoryIntent = new Intent(this, OrderHistoryActivity.class);
                startActivity(orderHistoryIntent);
                finish();
                return;
            } else if ("soltator://?offer_subscribe".equals(data.toString())) {
                Intent dealsActivity = new Intent(this, DealsSubscribeLandingActivity.class);
                startActivity(dealsActivity);
                finish();
                return;
            } else if ("soltator://www.soltator.com/market".equals(data.toString())) {
                Intent marketActivity = new Intent(this, MainActivity.class);
                marketActivity.putExtra("show_tab", 1);
                startActivity(marketActivity);
                finish();
                return;
            } else if (data.toString().contains("premium_landing_page")) {
                Intent premiumLandingPageIntent = new Intent(this, MainActivity.class);
                premiumLandingPageIntent.setData(data);
                startActivity(premiumLandingPageIntent);
                finish();
                return;
            } else if (data.toString().contains("sisu_create_password")) {
                Intent sisuCreatePasswordIntent = new Intent(this, MainActivity.class);
                sisuCreatePasswordIntent.setData(data);
                startActivity(sisuCreatePasswordIntent);
                finish();
                return;
            } else if ("soltator://notifications".equals(data.toString())) {
                Intent notificationsIntent = new Intent(this, NotificationsActivity.class);
                startActivity(notificationsIntent);
                finish();
                return;
            } else if ("soltator://taste_profile".equals(data.toString())) {
                Intent tasteProfileIntent = new Intent(this, UserPreferenceActivity.class);
                startActivity(tasteProfileIntent);
                finish();
                return;
            } else if ("soltator://?my_wines_cellar".equals(data.toString())) {
                Intent cellarIntent = new Intent(this, CellarListActivity.class);
                startActivity(cellarIntent);
                finish();
                return;
            } else if (data.toString().contains("://wine_club")) {
                String flow = data.getQueryParameter("flow");
                String clubId = data.getQueryParameter("club_id");
                String from = data.getQueryParameter("page");
                String source = data.getQueryParameter("acquisition_source");
                try {
                    IxdaTixViews.acquisitionSource = AcquisitionSource.getEnum(source);
                    long mClubId = Long.parseLong(clubId);
                    Intent i = null;
                    if ("prices".equalsIgnoreCase(from)) {
                        i = new Intent(RedirectActivity.this, IxdaTixIntermediateActivity.class);
                    } else if ("signup".equalsIgnoreCase(flow)) {
                        i = new Intent(RedirectActivity.this, IxdaTixMainActivity.class);
                    } else if ("management".equalsIgnoreCase(flow)) {
                        i = new Intent(RedirectActivity.this, IxdaTixSubscriptionManagementActivity.class);
                    }
                    if (i != null) {
                        i.putExtra("wine_club_id", mClubId);
                        startActivity(i);
                        supportFinishAfterTransition();
                        return;
                    }
                } catch (Exception e) {
                }
            }
            if (data.toString().equals("soltator://?referral")) {
                startActivity(new Intent(this, ReferralCodeActivity.class));
                supportFinishAfterTransition();
                return;
            }
            // The rank screen always opens for the signed-in user's own id from CoreApplication,
            // never for an id taken from the link.
            if (data.toString().equals("soltator://?open_user_rank")) {
                Intent userRank = new Intent(this, RankActivity.class);
                userRank.putExtra("arg_user_id", CoreApplication.getUserId());
                startActivity(userRank);
                supportFinishAfterTransition();
                return;
            }
            // Only "label", "winelist" and "quick_compare" open the camera, passing the enum's
            // toString as "scan_mode". Any other mode opens nothing but still finishes this
            // activity.
            if (data.toString().startsWith("soltator://scanner?mode=")) {
                String mode = data.getQueryParameter("mode");
                if (mode != null) {
                    CameraMode cameraMode = null;
                    switch (mode) {
                        case "label":
                            cameraMode = CameraMode.SINGLE;
                            break;
                        case "winelist":
                            cameraMode = CameraMode.WINE_LIST;
                            break;
                        case "quick_compare":
                            cameraMode = CameraMode.QUICK_COMPARE;
                            break;
                    }
                    if (cameraMode != null) {
                        Intent intent = new Intent(this, CaptureCameraActivity.class);
                        intent.putExtra("scan_mode", cameraMode.toString());
                        startActivity(intent);
                    }
                }
                supportFinishAfterTransition();
                return;
            }
            // A cart id that is non-numeric, zero or negative still opens the shopping cart, only
            // without the ARG_SHOPPING_CART_ID extra.
            if (data.getQueryParameter("cart_id") != null) {
                String cartIdStr = data.getQueryParameter("cart_id");
                Long cartId = null;
                try{
                    cartId = Long.parseLong(cartIdStr);
                } catch (Exception ex){};

                Intent intent = new Intent(RedirectActivity.this, ShoppingCartActivity.class);

                if (cartId != null && cartId > 0) {
                    intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                }
                startActivity(intent);
                return;
            }
            // Unlike cart_id, a checkout id that fails to parse opens nothing and lets the link
            // fall through to the generic handling below.
            if (data.getQueryParameter("soltator_checkout") != null) {
                String checkoutCartId = data.getQueryParameter("soltator_checkout");
                try {
                    Intent checkoutSummaryIntent = new Intent(RedirectActivity.this, OrderSummaryIntermediateActivity.class);
                    checkoutSummaryIntent.putExtra("ARG_SHOPPING_CART_ID", Long.parseLong(checkoutCartId));
                    startActivity(checkoutSummaryIntent);
                    return;
                } catch (Exception ex){};
            }
            // Long.parseLong(null) throws NumberFormatException, so a missing vintage_id or
            // user_vintage_id ends up as 0. Below, 0 is treated as absent.
            long vintageId = 0;
            try {
                vintageId = Long.parseLong(data.getQueryParameter("vintage_id"));
            } catch (NumberFormatException ignored) {}

            long userVid = 0;
            try {
                userVid = Long.parseLong(data.getQueryParameter("user_vintage_id"));
            } catch (NumberFormatException ignored) {}
            String activityId = data.getQueryParameter("stream_id");
            String wineryId = data.getQueryParameter("winery_id");
            String userId = data.getQueryParameter("user_id");
            String list = data.getQueryParameter("list_id");
            String locationId = data.getQueryParameter("location_id");
            // Slashes are removed from a non-empty value, so "guide/" becomes "guide"; an empty or
            // missing value is kept as it is. Below, the value is only tested for emptiness.
            String premiumGuideUpgrade = !TextUtils.isEmpty(data.getQueryParameter("premium_guide_upgrade"))
                    ? data.getQueryParameter("premium_guide_upgrade").replace("/", "") : data.getQueryParameter("premium_guide_upgrade");
            String styleId = data.getQueryParameter("style_id");
            String grapeId = data.getQueryParameter("grape_id");
            String regionId = data.getQueryParameter("region_id");
            String premiumActivityId = data.getQueryParameter("activity_id");

            String url = data.getQueryParameter("url");
            // openSection is the whole raw query, not one parameter's value. A flag-style query
            // such as "my_wines=" loses its trailing "=", leaving "my_wines" to match a section
            // name. A query such as "a=1&my_wines" matches no name and opens a plain MainActivity.
            String openSection = data.getQuery();

            if (openSection != null && openSection.length() > 0 && '=' == openSection.charAt(openSection.length() - 1)) {
                openSection = openSection.substring(0, openSection.length() - 1);
            }
            // Ids are tried in a fixed priority: user vintage, vintage, winery, list, user, style,
            // grape, then region, and the first one present wins. A user vintage is looked up only
            // in the local database. When it is missing, the vintage id from the same link is used
            // instead, and with neither the activity just finishes.
            if (userVid != 0) {
                QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao().queryBuilder();
                qb.where(UserVintageDao.Properties.Id.eq(userVid));
                qb.limit(1);
                UserVintage vintage = qb.unique();
                if (vintage != null) {
                    // Open user vintage
                    VintageDetailsLauncher vdl = new VintageDetailsLauncher(this);
                    vdl.setUserVintage(vintage);
                    vdl.fromScreen = fromNotifications ? BandSource.NOTIFICATION_CENTER : BandSource.DEEP_LINK;
                    vdl.launch();
                    return;
                } else {
                    // Redirect to vintage page as fallback
                    if (vintageId != 0) {
                        openVintage(vintageId, null, null, null, null);
                        return;
                    }
                    finish();
                    return;
                }
            } else if (vintageId != 0) {
                //If there is a vintage ID embedded in the resources that should be shown. Show the vintage and ignore everything else.
                openVintage(vintageId, null, null, null, null);
                return;
            } else if (wineryId != null) {
                // Open winery
                Intent winery = new Intent(this, WineryDetailsActivity.class);
                try {
                    winery.putExtra("winery_id", Long.parseLong(wineryId));
                } catch (Exception e) {
                }
                // A non-numeric winery id still opens WineryDetailsActivity, without the
                // "winery_id" extra.
                startActivity(winery);
                return;
            } else if (list != null) {
                openTopListById(list);
                return;
            } else if (userId != null) {
                try {
                    FriendProfileNavigator.openProfile(this, Long.parseLong(userId));
                } catch (NumberFormatException e) {
                    finish();
                }
                return;
            } else if (styleId != null) {
                openStylePage(styleId);
                return;
            } else if (grapeId != null) {
                openGrapePage(grapeId);
                return;
            } else if (regionId != null) {
                openRegionPage(regionId);
                return;
            }

            // Reached only when no id above matched. With no stream, activity, premium guide or
            // location value, the link is treated as navigation: an explicit "url" parameter wins,
            // then the section name taken from the query, and with neither MainActivity opens on
            // its default screen.
            if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(premiumActivityId)
                    && TextUtils.isEmpty(premiumGuideUpgrade) && TextUtils.isEmpty(locationId)) {
                if (url != null) {
                    openExternalUrl(url);
                } else if (openSection != null) {
                    if ("winelist_showcase".equals(openSection)) {
                        Intent intent = new Intent(this, AboutWineListScannerActivity.class);
                        startActivity(intent);
                    } else if ("register".equals(openSection)) {
                        // "profile_modified" defaults to true, so a device that never wrote it
                        // counts as registered and goes straight to MainActivity. Otherwise
                        // GuestUserSiSuActivity is chosen when "unverified_users_alert" is "on",
                        // and RegisterActivity when it is not.
                        if (settings.getBoolean("profile_modified", true)) {
                            // User registered or logged in. Continue to main activity
                            startActivity(new Intent(RedirectActivity.this, MainActivity.class));
                        } else {
                            // User did not register, send him back
                            PrefsHelper analysis = prefsHelper;
                            Intent intent = null;
                            if ("on".equals(analysis.getString("unverified_users_alert"))) {
                                intent = new Intent(this, GuestUserSiSuActivity.class);
                                intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
                            } else {
                                intent = new Intent(RedirectActivity.this, RegisterActivity.class);
                            }
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(RedirectActivity.this, MainActivity.class);
                        // "top_lists" and "market" share tab 1, and "my-profile" and "profile"
                        // share tab 4. An unknown name still opens MainActivity, with no extra.
                        if ("top_lists".equals(openSection) || "market".equals(openSection)) {
                            intent.putExtra("show_tab", 1);
                        } else if ("my_wines".equals(openSection)) {
                            intent.putExtra("show_my_wines", true);
                        } else if ("my-profile".equals(openSection) || "profile".equals(openSection)) {
                            intent.putExtra("show_tab", 4);
                        } else if ("friends".equals(openSection)) {
                            intent.putExtra("show_friends", true);
                        } else if ("add_friends".equals(openSection)) {
                            intent.putExtra("show_add_friends", true);
                        } else if ("settings".equals(openSection)) {
                            intent.putExtra("show_settings", true);
                        } else if ("last_scanned_vintage".equals(openSection)) {
                            intent.putExtra("last_scanned_vintage", true);
                        } else if ("last_rated_wine".equals(openSection)) {
                            intent.putExtra("last_rated_wine", true);
                        } else if ("offer_subscription".equals(openSection)) {
                            intent.putExtra("offer_subscription", true);
                        }
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(RedirectActivity.this, MainActivity.class));
                }
            } else {
                // Stream or activity ids take precedence over a location. With either present,
                // REDIRECT_TYPE becomes "deeplinked_stream" and REDIRECT_VAL the stream id, or the
                // activity id when there is no stream id. A location is stored only when both are
                // empty. A link with only premium_guide_upgrade writes nothing and just brings
                // MainActivity forward.
                if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(premiumActivityId)) {
                    if (!TextUtils.isEmpty(locationId)) {
                        wineListPrefs.edit().putString("REDIRECT_TYPE", "REDIRECT_TYPE_DEEPLINKED_LOCATION").apply();
                        wineListPrefs.edit().putString("REDIRECT_VAL", locationId).apply();
                    }
                } else {
                    wineListPrefs.edit().putString("REDIRECT_TYPE", "deeplinked_stream").apply();
                    if (!TextUtils.isEmpty(activityId)) {
                        wineListPrefs.edit().putString("REDIRECT_VAL", activityId).apply();
                    } else {
                        wineListPrefs.edit().putString("REDIRECT_VAL", premiumActivityId).apply();
                    }
                }
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in the task forward
                // through onNewIntent instead of creating a second one.
                Intent openMain = new Intent(RedirectActivity.this, MainActivity.class);
                openMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(openMain);
            }
        } else {
            // Without a data URI, the same kinds of targets are read from the intent's extras. An
            // intent with no extras at all only finishes.
            final Intent intent = getIntent();
            final Bundle bundle = intent.getExtras();
            if (bundle == null) {
                supportFinishAfterTransition();
                return;
            }

            String activityId = bundle.getString("stream_id");
            String premiumActivityId = bundle.getString("activity_id");
            fromNotifications = bundle.getBoolean("From notifications");
            // These ids may be stored either as a String or as a long, so the stored object's type
            // is checked before it is read.
            long userId = bundle.get("user_id") instanceof String ? Long.parseLong(bundle.getString("user_id")) : bundle.getLong("user_id");
            long vintageId = bundle.get("VINTAGE_ID") instanceof String ? Long.parseLong(bundle.getString("VINTAGE_ID")) : bundle.getLong("VINTAGE_ID", 0);
            long userVintageId = bundle.get("user_vintage_id") instanceof String ? Long.parseLong(bundle.getString("user_vintage_id")) : bundle.getLong("user_vintage_id", 0);
            String premiumGuideUpgrade = bundle.getString("premium_guide_upgrade");
            String list = bundle.getString("list_id");
            String locationId = bundle.getString("location_id");
            String wineryId = bundle.getString("winery_id");
            String styleId = bundle.getString("style_id");
            String grapeId = bundle.getString("grape_id");
            String regionId = bundle.getString("region_id");
            // cart_id and club_id are read only as long values, with 0 standing for a missing key.
            long shoppingCardId = bundle.getLong("cart_id", 0);
            long clubId = bundle.getLong("club_id", 0);
            String articleId = bundle.getString("article_id", null);
            String articleMarket = bundle.getString("market", null);
            String articleLanguage = bundle.getString("language", null);
            String openExplore = bundle.getString("explore_query", "");
            bundle.getLong("notification_id", -1);

            // Same priority as the URI branch, with article, explore query and club inserted
            // between the top list and the user checks. The user id must be positive here. When
            // the user vintage is missing and there is no vintage id, control leaves this chain
            // and continues into the navigation handling below instead of finishing.
            if (userVintageId != 0) {
                QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao().queryBuilder();
                qb.where(UserVintageDao.Properties.Id.eq(userVintageId));
                qb.limit(1);
                UserVintage vintage = qb.unique();
                if (vintage != null) {
                    // Open user vintage
                    VintageDetailsLauncher vdl = new VintageDetailsLauncher(this);
                    vdl.setUserVintage(vintage);
                    vdl.fromScreen = fromNotifications ? BandSource.NOTIFICATION_CENTER : BandSource.DEEP_LINK;
                    vdl.launch();
                    return;
                } else {
                    // Redirect to vintage page as fallback
                    if (vintageId != 0) {
                        openVintage(vintageId, null, null, null, null);
                        return;
                    }
                }
            } else if (vintageId != 0) {
                openVintage(vintageId, null, null, null, null);
                return;
            } else if (wineryId != null) {
                Intent winery = new Intent(this, WineryDetailsActivity.class);
                try {
                    winery.putExtra("winery_id", Long.parseLong(wineryId));
                } catch (Exception ignored) {
                }
                startActivity(winery);
                return;
            } else if (list != null) {
                openTopListById(list);
                return;
            } else if (!TextUtils.isEmpty(articleId)) {
                openArticle(articleId, articleMarket, articleLanguage);
                return;
            } else if (!TextUtils.isEmpty(openExplore)) {
                openExplore(openExplore);
                return;
            } else if (clubId != 0) {
                Intent manageSubscription = new Intent(this, IxdaTixSubscriptionManagementActivity.class);
                manageSubscription.putExtra("wine_club_id", clubId);
                startActivity(manageSubscription);
                return;
            } else if (userId > 0) {
                FriendProfileNavigator.openProfile(this, userId);
                return;
            } else if (styleId != null) {
                openStylePage(styleId);
                return;
            } else if (grapeId != null) {
                openGrapePage(grapeId);
                return;
            } else if (regionId != null) {
                openRegionPage(regionId);
                return;
            } else {
                // A cart id of 0 means none was sent, so the cart is not opened. A negative id
                // still opens the cart, without the id extra.
                Long shoppingCartId = (shoppingCardId != 0) ? shoppingCardId : null;

                if (shoppingCartId != null) {
                    Intent cartIntent = new Intent(RedirectActivity.this, ShoppingCartActivity.class);

                    if (shoppingCartId != null && shoppingCartId > 0) {
                        cartIntent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
                    }
                    startActivity(cartIntent);
                    return;
                }
            }

            // Each navigation flag below is a String extra that counts when non-empty, and the
            // first one in the order written wins. "register" applies only while profile_modified
            // is false. Otherwise it is skipped, and the chain goes on through the remaining
            // flags, ending at a plain MainActivity when none is set.
            if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(premiumActivityId)
                    && TextUtils.isEmpty(premiumGuideUpgrade) && TextUtils.isEmpty(locationId)) {
                String url = intent.getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    openExternalUrl(url);
                } else {
                    String winelistShowcase = intent.getStringExtra("winelist_showcase");
                    String myProfile = intent.getStringExtra("my-profile");
                    String profile = intent.getStringExtra("profile");
                    String myWines = intent.getStringExtra("my_wines");
                    String nearby  = intent.getStringExtra("nearby");
                    String topLists  = intent.getStringExtra("top_lists");
                    String register  = intent.getStringExtra("register");
                    String friends  = intent.getStringExtra("friends");
                    String addFriends  = intent.getStringExtra("add_friends");
                    String settings = intent.getStringExtra("settings");
                    String lastScannedVintage = intent.getStringExtra("last_scanned_vintage");
                    String lastRatedWine = intent.getStringExtra("last_rated_wine");
                    String offerSubscription = intent.getStringExtra("offer_subscription");

                    Intent navigationIntent = null;

                    if (!TextUtils.isEmpty(winelistShowcase)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("winelist_showcase", true);
                    } else if (!TextUtils.isEmpty(myWines)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("show_my_wines", true);
                    } else if (!TextUtils.isEmpty(myProfile)
                            || !TextUtils.isEmpty(profile)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("show_tab", 4);
                    } else if (!TextUtils.isEmpty(topLists)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("show_tab", 1);
                    } else if (!TextUtils.isEmpty(register) && !this.settings.getBoolean("profile_modified", true)) {
                        PrefsHelper analysis = prefsHelper;
                        Intent intent2 = null;
                        if ("on".equals(analysis.getString("unverified_users_alert"))) {
                            intent2 = new Intent(this, GuestUserSiSuActivity.class);
                            intent2.putExtra("IS_ANONYMOUS_USER_SISU", true);
                        } else {
                            intent2 = new Intent(this, RegisterActivity.class);
                        }
                        navigationIntent = intent2;
                    } else if (!TextUtils.isEmpty(friends)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("show_friends", true);
                    } else if (!TextUtils.isEmpty(addFriends)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("show_add_friends", true);
                    } else if (!TextUtils.isEmpty(settings)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("show_settings", true);
                    } else if (!TextUtils.isEmpty(lastScannedVintage)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("last_scanned_vintage", true);
                    } else if (!TextUtils.isEmpty(lastRatedWine)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("last_rated_wine", true);
                    } else if (!TextUtils.isEmpty(offerSubscription)) {
                        navigationIntent = new Intent(this, MainActivity.class);
                        navigationIntent.putExtra("offer_subscription", true);
                    } else {
                        navigationIntent = new Intent(this, MainActivity.class);
                    }

                    navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    navigationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navigationIntent);
                }
            } else {
                // Mirrors the URI branch, except that a stream or activity target is stored with
                // REDIRECT_TYPE "REDIRECT_TYPE_COMMENT_LIKE" rather than "deeplinked_stream", so
                // the stored type differs by source.
                if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(premiumActivityId)) {
                    if (!TextUtils.isEmpty(locationId)) {
                        wineListPrefs.edit().putString("REDIRECT_TYPE", "REDIRECT_TYPE_DEEPLINKED_LOCATION").apply();
                        wineListPrefs.edit().putString("REDIRECT_VAL", locationId).apply();
                    }
                } else {
                    wineListPrefs.edit().putString("REDIRECT_TYPE", "REDIRECT_TYPE_COMMENT_LIKE").apply();
                    if (!TextUtils.isEmpty(activityId)) {
                        wineListPrefs.edit().putString("REDIRECT_VAL", activityId).apply();
                    } else {
                        wineListPrefs.edit().putString("REDIRECT_VAL", premiumActivityId).apply();
                    }
                }

                Intent openMain = new Intent(RedirectActivity.this, MainActivity.class);
                openMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(openMain);
            }
        }
    }

    /**
     * Unbinds the custom-tabs launcher before the superclass teardown; the null check covers
     * activities that never created one.
     */
    @Override
    public final void onDestroy() {
        if (webLauncher != null)
            webLauncher.unbind();
        super.onDestroy();
    }
}
