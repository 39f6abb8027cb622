/*
 * Routes lifecycle Observer updates to one of many screens, payment activities, adapters and
 * helpers. The constructor stores a target object and a selector. onChanged switches on the
 * selector, casts the target and the emitted value to the types that branch expects, and then
 * updates that target's views, activity result, navigation or stored fields. Selectors 0 to 22
 * each have their own branch, and any other selector falls to the default branch, which rebuilds a
 * notification settings tree. Each call stands alone: the only state kept between calls is what
 * the branches write into their targets' fields.
 */
package androidx.lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.greendao.Property;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.checkout.AddressFormatCallback;
import app.analytics.EventTracker;
import okhttp3.ResponseBody;
import androidx.core.util.Pair;
import callback.ResultCallback;
import app.campaign2.CartRepository;
import app.campaign2.DateFormatHelper;
import app.campaign2.Result;
import app.listeners2.DeepLinkActivity;
import app.dispatch5.TaggedRunnable;
import errors.ErrorParser;
import events.FinishEvent;
import androidx.viewbinding.ViewBindings;
import app.shopping.WineListFragment2;
import location.LocationPickerFragment2;
import app.campaign.MarketSettingsManager;
import app.net.interceptors.SessionManager;
import app.settings.DeviceNotificationChangeListener;
import app.settings.EmailNotificationChangeListener;
import app.market2.OrderHistoryAdapter2;
import app.checkout3.CartTracking;
import app.ui.MyWinesAdapter;
import app.ui.VintageListAdapter;
import winelist.SectionType2;
import app.workstate.WorkState;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.view.PaymentMethodsActivity;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.OOTB;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RecommendedFeaturedUsersActivity;
import com.soltator.activities.SiSuActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.ConfirmAddressActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.vivinomodels.DrinkingWindowDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Subtotal;
import com.soltator.jsonModels.address.FieldError;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.elbevik.OrderHistoryOverviewFragment;
import com.soltator.elbevik.activities.OrderHistoryActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.restmanager.vivinomodels.PickupLocations;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.Util;
import com.soltator.workers.LoadUserSettingsWorker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

/**
 * Observer shared by several screens; {@link #a} selects which screen handles the value
 * and {@link #b} is that screen (or helper) instance.
 */
public final class o_2 implements Observer {
    /**
     * Set once at construction. Values 0 to 22 pick a branch of onChanged; every other value
     * reaches the default settings branch.
     */
    public final int a;
    /**
     * Each branch casts this without a check, so its concrete type must match the selector's
     * branch, or the first emission throws ClassCastException.
     */
    public final Object b;

    /**
     * The arguments are target first and selector second, the reverse of the field order; for
     * example, new o_2(activity, 15) drives the splash branch.
     */
    public o_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    /**
     * The emitted value is cast to the type the selected branch expects, so the LiveData feeding
     * this observer must emit that type; null is handled only where a branch checks for it.
     */
    @Override
    public final void onChanged(Object value) {
        // Held in a local so the FAILED checks in the editorial, rank and preview branches all
        // compare against the same constant.
        WorkState failed = WorkState.FAILED;
        int selector = a;
        // Never set to true. Only the splash branch reads it, as the refresh flag used when the
        // launch intent carries no data URI.
        boolean hasDataFlag = false;
        switch (selector) {
            // Passes the value through unchanged, null included, to the callback target.
            case 0:
                {
                    ((ResultCallback) b).onResult(value);
                    return;
                }
            case 1:
                // Nearest public API: a failed customer fetch is reported to the session's listener.
                if (value instanceof PaymentSessionViewModel.FetchCustomerResult.Error) {
                    PaymentSession.PaymentSessionListener sessionListener = ((PaymentSession) b).getListener$payments_core_release();
                    // Any other FetchCustomerResult is ignored, and with no listener attached the
                    // error is dropped.
                    if (sessionListener != null) {
                        sessionListener.onError(((PaymentSessionViewModel.FetchCustomerResult.Error) value).getErrorCode(), ((PaymentSessionViewModel.FetchCustomerResult.Error) value).getErrorMessage());
                    }
                }
                return;
            case 2:
                // Null results are skipped, so the launcher stays open. A non-null result is
                // returned under the contract's result key before the activity closes.
                if (value != null) {
                    GooglePayPaymentMethodLauncherActivity launcherActivity = (GooglePayPaymentMethodLauncherActivity) b;
                    android.os.Bundle resultExtras = new android.os.Bundle();
                    resultExtras.putParcelable(com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContract.EXTRA_RESULT, (GooglePayPaymentMethodLauncher.Result) value);
                    // -1 is RESULT_OK, so the caller sees success together with the result parcel,
                    // even when the parcel itself describes a failure.
                    launcherActivity.setResult(-1, new android.content.Intent().putExtras(resultExtras));
                    launcherActivity.finish();
                }
                return;
            case 3:
                // Nearest public API: the result is set and the sheet closes.
                ((PaymentOptionsActivity) b).setActivityResult((PaymentOptionResult) value);
                ((PaymentOptionsActivity) b).finish();
                return;
            case 4:
                // Nearest public API: the result is set and the sheet closes.
                ((PaymentSheetActivity) b).setActivityResult((PaymentSheetResult) value);
                ((PaymentSheetActivity) b).finish();
                return;
            case 5:
                // The served paymentsheet has no compose form fragment; nearest public API: the fragment's view follows the enabled state.
                android.view.View formView = ((androidx.fragment.app.Fragment) b).getView();
                if (formView != null) {
                    // Only Boolean.TRUE enables the view; null and false both disable it.
                    formView.setEnabled(Boolean.TRUE.equals(value));
                }
                return;
            case 6:
                // The value is the message text. -1 is the short snackbar duration, and a null
                // message shows nothing.
                if (value != null) {
                    com.google.android.material.snackbar.Snackbar.make(((PaymentMethodsActivity) b).getViewBinding$payments_core_release().coordinator, (String) value, -1).show();
                }
                return;
            case 7:
                {
                    // Empty opens the launch intent's data URI. Failure shows its message, or,
                    // when it has none, dismisses the progress dialog and shows a long generic
                    // error toast (1 is the long duration). Other Result kinds do nothing.
                    DeepLinkActivity activity = (DeepLinkActivity) b;
                    app.viewmodel.jobs.Result result = (app.viewmodel.jobs.Result) value;
                    activity.getClass();
                    if (result instanceof app.viewmodel.jobs.Result.Empty) {
                        DateFormatHelper.openUri(activity, activity.getIntent().getData(), true);
                    } else if (result instanceof app.viewmodel.jobs.Result.Failure) {
                        String errorMessage = ((app.viewmodel.jobs.Result.Failure) result).getMessage();
                        if (errorMessage == null) {
                            activity.progressDialog.dismiss();
                            Toast.makeText(activity.getApplicationContext(), R.string.error, 1).show();
                        } else {
                            activity.showErrorMessage(errorMessage);
                        }
                    }
                    return;
                }
            case 8:
                {
                    BaseGooglePayActivity activity = (BaseGooglePayActivity) b;
                    ResponseBody errorResult = (ResponseBody) value;
                    int defaultFlag = BaseGooglePayActivity.DEFAULT_FLAG;
                    activity.getClass();
                    // A null body means there is no error, and the screen is left untouched.
                    if (errorResult != null) {
                        // The message is read from the parsed response's nested error object. A
                        // missing response or missing error yields null, and an empty or null
                        // message falls through to the generic toast.
                        ErrorResponse response = ErrorParser.parseError(errorResult);
                        String message;
                        if (response != null && response.getError() != null) {
                            message = response.getError().getMessage();
                        } else {
                            message = null;
                        }
                        if (!TextUtils.isEmpty(message)) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            // An earlier dialog with the same tag is removed in the same
                            // transaction, so a repeated error replaces the previous dialog
                            // instead of stacking a second one. Adding the transaction to the back
                            // stack lets back dismiss it.
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("quoteErrorDialog");
                            if (fragment != null) {
                                transaction.remove(fragment);
                            }
                            transaction.addToBackStack(null);
                            NotificationDialogFragment.newInstance(1, activity.getString(com.soltator.views.R.string.error), message)
                                    .show(transaction, "quoteErrorDialog");
                        } else {
                            CoreApplication.showToast(com.soltator.views.R.string.error);
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Builds the ORDER BY clause for the chosen sort option.
                    BaseWineListActivity activity = (BaseWineListActivity) b;
                    // The adapter's sort type is set before the SQL is built. The activity's
                    // default order stays in place for ordinal 0 and for any ordinal above 7.
                    SectionType2 sectionType = (SectionType2) value;
                    WineListFragment2 fragment = activity.listFragment;
                    fragment.adapter.sortType = sectionType;
                    String sortSql = activity.getDefaultSortOrder();
                    switch (sectionType.ordinal()) {
                        // Price ascending with unpriced rows last: "X IS NULL" is 0 for priced
                        // rows and 1 for unpriced ones, so sorting on it first pushes nulls to the
                        // end.
                        case 1:
                            {
                                StringBuilder builder = android.support.v4.media.e_2.h(" ");
                                UserVintageUnified.CustomColumns columns = UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI;
                                sortSql = builder.append(columns).append(" IS NULL, ").append(columns).append(" ASC")
                                        .toString();
                                break;
                            }
                        // Price descending. SQLite sorts NULL lowest, so under DESC unpriced rows
                        // also end up last.
                        case 2:
                            sortSql = android.support.v4.media.e_2.h(" ")
                                    .append(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI).append(" DESC")
                                    .toString();
                            break;
                        case 3:
                            // Community average rating, highest first.
                            sortSql = UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING + " DESC";
                            break;
                        case 4:
                            // The user's own review rating, highest first.
                            sortSql = UserVintageUnified.CustomColumns.REVIEW_RATING + " DESC";
                            break;
                        case 5:
                            {
                                // Chains eight CASE fragments from MyWinesAdapter over section,
                                // winery name, wine name and vintage year. Each column appears
                                // twice with a different third flag, and only the last fragment
                                // passes true as its fourth flag.
                                StringBuilder builder = android.support.v4.media.e_2.h(" ");
                                UserVintageUnified.CustomColumns columns = UserVintageUnified.CustomColumns.SECTION;
                                sortSql = builder.append(MyWinesAdapter.buildSortCase(columns.name(), true, false, false))
                                        .append(MyWinesAdapter.buildSortCase("WINERY_NAME_UNI", true, false, false))
                                        .append(MyWinesAdapter.buildSortCase("WINE_NAME_UNI", true, false, false))
                                        .append(MyWinesAdapter.buildSortCase("VINTAGE_YEAR_UNI", false, false, false))
                                        .append(MyWinesAdapter.buildSortCase(columns.name(), true, true, false))
                                        .append(MyWinesAdapter.buildSortCase("WINERY_NAME_UNI", true, true, false))
                                        .append(MyWinesAdapter.buildSortCase("WINE_NAME_UNI", true, true, false))
                                        .append(MyWinesAdapter.buildSortCase("VINTAGE_YEAR_UNI", false, true, true)).toString();
                                break;
                            }
                        case 6:
                            {
                                // Maps each localized section label to a fixed rank, from -1 for
                                // too late down to -5 for unknown, so DESC lists too late first
                                // and unknown last. Labels come from string resources and go
                                // through sqlEscapeString so that quotes in a translation stay
                                // inside the SQL literal.
                                StringBuilder builder = android.support.v4.media.e_2.h(" CASE  WHEN ");
                                UserVintageUnified.CustomColumns columns = UserVintageUnified.CustomColumns.SECTION;
                                // Ties within a section fall back to drinking-window end year
                                // ascending, then creation time ascending. The D. and UV. prefixes
                                // name table aliases, so this clause only works in a query that
                                // defines both.
                                sortSql = android.support.v4.media.c_2.g(builder.append(columns).append(" = ")
                                        .append(DatabaseUtils.sqlEscapeString(activity.getString(R.string.too_late_section)))
                                        .append(" THEN -1  WHEN ").append(columns).append(" = ")
                                        .append(DatabaseUtils.sqlEscapeString(activity.getString(R.string.drink_now_section)))
                                        .append(" THEN -2  WHEN ").append(columns).append(" = ")
                                        .append(DatabaseUtils.sqlEscapeString(activity.getString(R.string.within_drinking_window_section)))
                                        .append(" THEN -3  WHEN ").append(columns).append(" = ")
                                        .append(DatabaseUtils.sqlEscapeString(activity.getString(R.string.too_early_section)))
                                        .append(" THEN -4  WHEN ").append(columns).append(" = ")
                                        .append(DatabaseUtils.sqlEscapeString(activity.getString(R.string.unknown_section)))
                                        .append(" THEN -5  ELSE ").append(columns).append(" END DESC, D.")
                                        .append(DrinkingWindowDao.Properties.End_year.columnName).append(" ASC, UV."),
                                        UserVintageDao.Properties.Created_at.columnName, " ASC");
                                break;
                            }
                        case 7:
                            {
                                // Rows without a vintage year are ranked by the wine's vintage
                                // type: a null type gives -3, type 1 or 2 gives -2, and type 0
                                // gives -1. Rows with a year keep the year, and under DESC a -1
                                // row comes before -2 and -3 rows.
                                StringBuilder builder = android.support.v4.media.e_2.h(" CASE  WHEN ((VINTAGE_YEAR_UNI IS NULL OR VINTAGE_YEAR_UNI = '') AND (W.");
                                Property vintageColumn = WineDao.Properties.Vintage_type;
                                sortSql = android.support.v4.media.c_2.g(builder.append(vintageColumn.columnName)
                                        .append(" IS NULL)) THEN -3  WHEN ((VINTAGE_YEAR_UNI IS NULL OR VINTAGE_YEAR_UNI = '') AND (W.")
                                        .append(vintageColumn.columnName).append(" = 1 OR W.").append(vintageColumn.columnName)
                                        .append(" = 2)) THEN -2  WHEN ((VINTAGE_YEAR_UNI IS NULL OR VINTAGE_YEAR_UNI = '') AND (W."),
                                        vintageColumn.columnName, " = 0)) THEN -1  ELSE VINTAGE_YEAR_UNI END DESC");
                                break;
                            }
                        default:
                            break;
                    }
                    // The built order is handed to the adapter. The section's title resource
                    // becomes the label; titleRes 0 means there is no resource, which gives an
                    // empty label.
                    fragment.adapter.sortOrder = sortSql;
                    if (sectionType.titleRes != 0) {
                        activity.setSortLabel(activity.getResources().getString(sectionType.titleRes));
                    } else {
                        activity.setSortLabel("");
                    }
                    return;
                }
            case 10:
                {
                    EditorialArticleActivity activity = (EditorialArticleActivity) b;
                    WorkState state = (WorkState) value;
                    int flag = EditorialArticleActivity.DEFAULT_FLAG;
                    activity.getClass();
                    // RUNNING shows the progress bar (0 is VISIBLE). FAILED hides it (8 is GONE),
                    // closes the screen with its exit transition and logs a warning. Any other
                    // state, null included, just hides it.
                    if (WorkState.RUNNING.equals(state)) {
                        ((ContentLoadingProgressBar) activity.binding.progressBar).setVisibility(0);
                    } else if (failed.equals(state)) {
                        ((ContentLoadingProgressBar) activity.binding.progressBar).setVisibility(8);
                        activity.supportFinishAfterTransition();
                        Log.w("EditorialArticleActivity",
                                "No valid article was returned - perhaps the article conditions are not met ?");
                        CoreApplication instance = CoreApplication.instance;
                    } else {
                        ((ContentLoadingProgressBar) activity.binding.progressBar).setVisibility(8);
                    }
                    return;
                }
            case 11:
                {
                    EngagementClubRatingActivity activity = (EngagementClubRatingActivity) b;
                    MixedCaseWithCosts costs = (MixedCaseWithCosts) value;
                    // Stored even when null, so later reads of mixedCase reflect the latest
                    // emission.
                    activity.mixedCase = costs;
                    if (costs != null) {
                        List<MixedContent> contents = costs.contents;
                        // Null costs or an empty contents list skip the bottle display and show
                        // the failed-state image instead.
                        if (contents != null && !contents.isEmpty()) {
                            activity.binding.mixedCaseBottlesView.setVisibility(0);
                            activity.binding.realtimeBlur.setVisibility(0);
                            activity.binding.disclaimer.setVisibility(0);
                            ArrayList list = new ArrayList<>();
                            for (MixedContent content : activity.mixedCase.contents) {
                                // Each bottle pairs a large image URI with a fallback drawable
                                // chosen from the wine type. The URI is kept only when its text
                                // passes URLUtil.isValidUrl and is null otherwise; a missing wine
                                // passes a null type id.
                                VintageBackend vintage = content.item.vintage;
                                Wine wine = vintage.wine;
                                int drawableRes = VintageListAdapter.getBottleDrawableRes(wine != null ? wine.getType_id() : null);
                                Uri bottle_large = vintage.image.variations.bottle_large;
                                Uri uri = bottle_large != null && URLUtil.isValidUrl(bottle_large.toString())
                                        ? vintage.image.variations.bottle_large : null;
                                list.add(new Pair(uri, Integer.valueOf(drawableRes)));
                            }
                            // A bottleCount of exactly 12 selects the twelve-bottle layout; any
                            // other count, for example 6 or 9, uses the six-bottle layout.
                            activity.binding.mixedCaseBottlesView.setBottles(list,
                                    activity.bottleCount == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE
                                    : MixedCaseBottlesView.BottleQuantity.SIX);
                            activity.binding.mixedCaseBottlesView.setOnClickListener(new com.google.android.material.textfield.c_2(activity,
                                    11));
                            return;
                        }
                    }
                    activity.binding.imageViewFailedState.setVisibility(0);
                    return;
                }
            case 12:
                {
                    FriendsListActivity activity = (FriendsListActivity) b;
                    List list = (List) value;
                    // The emitted list goes straight to showFriends with false as the second
                    // argument; null is passed through as-is.
                    activity.showFriends(list, false);
                    return;
                }
            case 13:
                {
                    RankActivity activity = (RankActivity) b;
                    WorkState state = (WorkState) value;
                    int flag = RankActivity.DEFAULT_FLAG;
                    activity.getClass();
                    // Loading stops on either terminal state, SUCCESSFUL or FAILED. RUNNING or
                    // null leaves the indicator running.
                    if (WorkState.SUCCESSFUL.equals(state) || failed.equals(state)) {
                        activity.loadingIndicator.stopLoading();
                    }
                    return;
                }
            case 14:
                {
                    // Submits the new paged list to the adapter's differ.
                    RecommendedFeaturedUsersActivity activity = (RecommendedFeaturedUsersActivity) b;
                    activity.featuredUsersAdapter.submitList((androidx.paging.PagedList) value);
                    return;
                }
            case 15:
                {
                    SplashActivity activity = (SplashActivity) b;
                    SplashViewModel.StartDestination destination = (SplashViewModel.StartDestination) value;
                    int flag = SplashActivity.DEFAULT_FLAG;
                    activity.getClass();
                    destination.name();
                    // Ordinals 0 and 1 open the onboarding or the sign-in screen, forward the
                    // launch intent's data URI when there is one, then fade out and finish the
                    // splash.
                    switch (destination.ordinal()) {
                        case 0:
                            {
                                Intent intent = new Intent(activity, OOTB.class);
                                Uri data = activity.getIntent().getData();
                                if (data != null) {
                                    intent.setData(data);
                                }
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.ootb_fadein, R.anim.ootb_fadeout);
                                activity.finish();
                                break;
                            }
                        case 1:
                            {
                                Intent intent = new Intent(activity, SiSuActivity.class);
                                Uri data = activity.getIntent().getData();
                                if (data != null) {
                                    intent.setData(data);
                                }
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.ootb_fadein, R.anim.ootb_fadeout);
                                activity.finish();
                                break;
                            }
                        case 2:
                            {
                                // Ordinal 2 refreshes market settings, empties the cart, records
                                // registration step 4 and lets the view model navigate on, in that
                                // order.
                                SplashViewModel model = activity.viewModel;
                                model.getClass();
                                MarketSettingsManager.refreshMarketSettings();
                                CartRepository.setCart(null);
                                model.prefs.edit().putInt("registration_step", 4).apply();
                                model.navigateFromSplash(false);
                                break;
                            }
                        case 3:
                            {
                                // Ordinal 3 shows a login-expired alert that back and outside taps
                                // cannot dismiss, leaving its OK button as the way out. The dialog
                                // is kept in loginExpiredDialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(R.string.login_expired_title);
                                builder.setMessage(R.string.login_expired_message);
                                builder.setCancelable(false);
                                builder.setPositiveButton(android.R.string.ok, new com.stripe.android.stripecardscan.scanui.b_2(activity, 4));
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                (activity.loginExpiredDialog = builder.create()).show();
                                break;
                            }
                        case 4:
                            // Ordinal 4 refreshes user settings, passing true when the launch
                            // intent has a data URI and false otherwise.
                            LoadUserSettingsWorker.refreshUserSettings(activity.getApplicationContext(),
                                    activity.getIntent().getData() != null ? true : hasDataFlag);
                            break;
                        case 5:
                            activity.continueStartup();
                            break;
                        case 6:
                            ((Group) activity.binding.loadingGroup).setVisibility(0);
                            activity.onEventMainThread(new FinishEvent());
                            activity.finish();
                            activity.preferences.edit().remove("start_main_activity").apply();
                            break;
                        default:
                            break;
                    }
                    // Runs after every destination, the default included, so the finish receiver
                    // is registered again on each emission.
                    LocalBroadcastManager.getInstance(activity).registerReceiver(activity.finishReceiver, new IntentFilter("SPLASH_FINISH_FROM_RedirectActivity"));
                    return;
                }
            case 16:
                {
                    ConfirmAddressActivity activity = (ConfirmAddressActivity) b;
                    List list = (List) value;
                    int flag = ConfirmAddressActivity.NO_VALUE;
                    // A null or empty error list means the address passed validation; the screen
                    // returns -1 (RESULT_OK) and closes.
                    if (list != null) {
                        activity.getClass();
                        if (!list.isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            // Collects distinct field names, so two errors on the same field count
                            // once. A HashSet keeps no order, so the order of the tracked field
                            // list can vary.
                            HashSet set = new HashSet<>();
                            for (FieldError fieldError : (List<FieldError>) list) {
                                // Each error becomes a row with full width and wrap-content height
                                // (-1 and -2) and a 4 dp margin on every side, added to the error
                                // container.
                                TextView view = (TextView) LayoutInflater.from(activity)
                                        .inflate(com.soltator.views.R.layout.field_error_item_view, null);
                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                int dpToPx = Util.dpToPx(activity.getBaseContext(), 4.0F);
                                params.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                                view.setLayoutParams(params);
                                view.setText(fieldError.message);
                                activity.binding.containerErrorFields.addView(view);
                                set.add(fieldError.field);
                                // Only non-empty messages join the tracked text, each followed by
                                // a line break; for example, errors with messages "Bad zip" and ""
                                // produce a single line.
                                if (!TextUtils.isEmpty(fieldError.message)) {
                                    builder.append(fieldError.message);
                                    builder.append("\n");
                                }
                            }
                            // Shipping addresses are tagged Delivery and all others Billing, both
                            // in the stored field and in the tracked event. The screen stays open
                            // so the error rows remain visible.
                            activity.eventDetail = activity.isShipping ? "Delivery" : "Billing";
                            CartTracking.logCartEvent(activity.cart, EventTracker.EventName.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW, "Error",
                                    builder.toString(), "Fields", new ArrayList<>(set), "Type", activity.eventDetail);
                            return;
                        }
                    }
                    activity.setResult(-1);
                    activity.supportFinishAfterTransition();
                    return;
                }
            case 17:
                {
                    OrderSummaryBaseActivity activity = (OrderSummaryBaseActivity) b;
                    Result result = (Result) value;
                    int flag = OrderSummaryBaseActivity.DEFAULT_VALUE;
                    // Ends the update that produced this result before a new update starts for the
                    // address format request.
                    activity.onUpdateFinished();
                    // Success passes its body on as the prefill. Any other result still requests
                    // the address format for the shipping country, but with a null prefill.
                    if (result instanceof Result.Success) {
                        Prefill prefill = (Prefill) ((Result.Success) result).body;
                        activity.onUpdateStarted();
                        SessionManager.getInstance().getClass();
                        // The callback is given the activity and the prefill, so the prefill only
                        // reaches the form through that callback once the request answers.
                        SessionManager.getRestService().getAddressFormat(activity.getShippingCountry()).enqueue(new AddressFormatCallback(activity, prefill));
                    } else {
                        activity.onUpdateStarted();
                        SessionManager.getInstance().getClass();
                        SessionManager.getRestService().getAddressFormat(activity.getShippingCountry()).enqueue(new AddressFormatCallback(activity, null));
                    }
                    return;
                }
            case 18:
                {
                    LocationPickerFragment2 picker = (LocationPickerFragment2) b;
                    PickupLocations locations = (PickupLocations) value;
                    com.google.android.gms.maps.GoogleMap googleMap = picker.map;
                    List<PickupLocation> pickupLocations = locations.pickupLocations;
                    // Locks the picker and then its marker list, in that order, so code holding
                    // the same locks cannot interleave with the clear-and-rebuild.
                    synchronized (picker) {
                        synchronized (picker.markers) {
                            picker.markers.clear();
                            // The old map markers are cleared along with the list, keeping map and
                            // list in step. Each new marker starts with the deselected icon and
                            // carries its location id as its tag.
                            googleMap.clear();
                            for (PickupLocation pickup : pickupLocations) {
                                Location pickupPoint;
                                LatLng lng = new LatLng((pickupPoint = pickup.location).latitude, pickupPoint.longitude);
                                double latitude = pickup.location.latitude;
                                MarkerOptions options = new MarkerOptions();
                                options.position(lng);
                                options.title(pickup.name);
                                options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(picker.deselectedPinIcon));
                                com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(options);
                                String id = pickup.id;
                                marker.setTag(id);
                                picker.markers.add(marker);
                            }
                            // Runs after all markers are added, selecting the first one.
                            picker.selectMarkerAt(0);
                        }
                    }
                    List<PickupLocation> pickupCopy = locations.pickupLocations;
                    // The pager adapter is emptied first. The pickup list is then handed to a
                    // runnable posted on the pager, so that work runs on a later turn of the
                    // message loop, after the pager has returned to item 0.
                    picker.pagerAdapter.setLocations(new ArrayList<>());
                    ((ViewPager2) picker.binding.pager).post(new TaggedRunnable(17, picker, pickupCopy));
                    ((ViewPager2) picker.binding.pager).setCurrentItem(0);
                    ((CardView) picker.binding.noPickupLocations).setVisibility(locations.pickupLocations.isEmpty() ? 0 : 8);
                    // The no-locations card is shown only for an empty list. The tracked event
                    // reports the count, for example 0 for an empty result.
                    picker.selectionState.trackEvent(EventTracker.EventName.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Type", "Map", "Locations number",
                            locations.pickupLocations.size(), "Relay option", "geo");
                    return;
                }
            case 19:
                {
                    FilterMerchantFragment.MerchantAdapter adapter = (FilterMerchantFragment.MerchantAdapter) b;
                    Map map = (Map) value;
                    // The new map is installed before the diff runs, so the adapter already
                    // reports the new items when DiffUtil dispatches the changes computed between
                    // the previous and new maps.
                    Map<Long, Merchant> previous = adapter.merchantsById;
                    adapter.merchantsById = map;
                    androidx.recyclerview.widget.DiffUtil.calculateDiff(new com.soltator.fragments.MerchantDiffCallback(adapter, previous, map)).dispatchUpdatesTo(adapter);
                    return;
                }
            case 20:
                {
                    com.soltator.fragments.QuantityPickerBottomSheetFragment fragment = (com.soltator.fragments.QuantityPickerBottomSheetFragment) b;
                    Subtotal subtotal = (Subtotal) value;
                    // The subtotal is cached under its own bottle count before it is shown, and
                    // the pending previous count is then cleared.
                    fragment.subtotalCache.put(subtotal.bottleCount, subtotal);
                    fragment.showSubtotal(subtotal);
                    fragment.previousBottleCount = null;
                    TextView numBottles = fragment.binding.numBottles;
                    Resources resources = fragment.getResources();
                    int num_bottles = com.soltator.views.R.plurals.num_bottles;
                    // The label uses the fragment's current bottleCount, not the subtotal's, and
                    // selects the plural form for that quantity; for example, 1 gives the singular
                    // form.
                    int bottleCount = fragment.bottleCount;
                    numBottles.setText(resources.getQuantityString(num_bottles, bottleCount, Integer.valueOf(bottleCount)));
                    return;
                }
            case 21:
                {
                    OrderHistoryActivity activity = (OrderHistoryActivity) b;
                    String orderId = (String) value;
                    Fragment fragment = activity.currentFragment;
                    // Only the overview fragment reacts; when any other fragment is current, the
                    // id is ignored.
                    if (fragment instanceof OrderHistoryOverviewFragment) {
                        OrderHistoryOverviewFragment overview = (OrderHistoryOverviewFragment) fragment;
                        overview.getClass();
                        try {
                            OrderHistoryAdapter2 adapter = overview.adapter;
                            adapter.getClass();
                            // An empty id or an empty order list changes nothing. Otherwise the
                            // first order whose id matches is redrawn at its index, and if nothing
                            // matches the method simply returns.
                            if (!TextUtils.isEmpty(orderId)) {
                                List<PurchaseOrder> orders = adapter.orders;
                                if (orders != null && !orders.isEmpty()) {
                                    Iterator<PurchaseOrder> iterator = adapter.orders.iterator();
                                    PurchaseOrder order;
                                    do {
                                        if (!iterator.hasNext()) {
                                            return;
                                        }
                                        order = iterator.next();
                                    } while (!orderId.equals(order.id));
                                    adapter.notifyItemChanged(adapter.orders.indexOf(order));
                                }
                            }
                        } catch (Exception exception) {
                            // Any exception during the lookup is logged and recorded with
                            // Crashlytics instead of propagating out of onChanged.
                            Log.e("OrderHistoryOverviewFragment", "Exception", exception);
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    }
                    return;
                }
            case 22:
                {
                    FragmentActivity activity = (IxdaTixPreviewBaseActivity) b;
                    WorkState state = (WorkState) value;
                    activity.getClass();
                    // Only FAILED closes the preview; every other state leaves it open.
                    if (failed.equals(state)) {
                        activity.supportFinishAfterTransition();
                    }
                    return;
                }
            default:
                {
                    // Rebuilds the notification settings: one screen per group, one category per type.
                    com.soltator.settings.SettingsBaseFragment2 settings = (com.soltator.settings.SettingsBaseFragment2) b;
                    List list = (List) value;
                    // Skips the rebuild while the fragment has no activity or its activity is
                    // finishing, so no preferences are built for a screen that is going away.
                    if (settings.getActivity() != null && !settings.getActivity().isFinishing()) {
                        Preference preference = settings.findPreference("pref_key_notifications");
                        // Nothing happens unless the key resolves to a category. A null or empty
                        // list leaves that category emptied.
                        if (preference instanceof PreferenceCategory) {
                            PreferenceCategory category = (PreferenceCategory) preference;
                            // Every child goes; the group then tells its adapter the hierarchy changed.
                            category.removeAll();
                            if (list != null && !list.isEmpty()) {
                                // Keyed by group id in first-seen order, so group screens appear
                                // in the order their first notification arrives. Notifications
                                // without a group are skipped.
                                LinkedHashMap map = new LinkedHashMap<>();
                                for (Notification notification : (List<Notification>) list) {
                                    if (notification.getGroup() != null) {
                                        int id = notification.getGroup().getId();
                                        // A group's screen and its header preference are created
                                        // only for the first notification of that group.
                                        if (!map.containsKey(id)) {
                                            PreferenceScreen screen = settings.getPreferenceManager().createPreferenceScreen(settings.getPreferenceManager().getContext());
                                            screen.setKey("pref_key_prefix_notification_group_id_" + id);
                                            screen.setLayoutResource(R.layout.my_custom_preference_material);
                                            screen.setTitle(notification.getGroup().getName());
                                            map.put(id, screen);
                                            category.addPreference(screen);
                                            Preference preference1 = new Preference(settings.getPreferenceManager().getContext());
                                            preference1.setLayoutResource(R.layout.preference_notification_group_header);
                                            preference1.setTitle(notification.getGroup().getName());
                                            preference1.setSummary(notification.getGroup().getDescription());
                                            screen.addPreference(preference1);
                                        }
                                        // Every notification adds one category to its group's
                                        // screen; for example, group 3 with type 7 gives the key
                                        // pref_key_prefix_notification_group_id_3_pref_key_prefix_notification_type_id_7.
                                        PreferenceCategory category1 = new PreferenceCategory(settings.getPreferenceManager().getContext());
                                        category1.setKey(((PreferenceScreen) map.get(id)).getKey()
                                                + "_pref_key_prefix_notification_type_id_" + notification.getTypeId());
                                        category1.setLayoutResource(R.layout.preference_notification_header);
                                        category1.setTitle(notification.getDescription());
                                        ((PreferenceScreen) map.get(id)).addPreference(category1);
                                        // The push switch key appends _push_notification to the
                                        // category key. The notification's isDeliverDevice value
                                        // is written to preferences before the switch reads it
                                        // back, so the checked state matches that value.
                                        if (notification.displayDeviceNotificationCheckbox()) {
                                            SwitchPreferenceCompat compat = new SwitchPreferenceCompat(settings.getPreferenceManager().getContext());
                                            compat.setKey(category1.getKey() + "_push_notification");
                                            compat.setLayoutResource(R.layout.preference_notification_item);
                                            compat.setSummary(compat.getContext().getString(R.string.push_notification));
                                            String key = compat.getKey();
                                            settings.preferences.contains(key);
                                            CoreApplication.instance.getWineListPreferences().getBoolean(compat.getKey(), false);
                                            settings.preferences.edit().putBoolean(compat.getKey(), notification.isDeliverDevice()).apply();
                                            compat.setChecked(settings.preferences.getBoolean(compat.getKey(), notification.isDeliverDevice()));
                                            compat.setOnPreferenceChangeListener(new DeviceNotificationChangeListener(notification));
                                            category1.addPreference(compat);
                                        }
                                        // Same pattern for email: the key ends in
                                        // _email_notification, the stored value comes from
                                        // isDeliverEmail, and changes go to
                                        // EmailNotificationChangeListener.
                                        if (notification.displayEmailNotificationCheckbox()) {
                                            SwitchPreferenceCompat compat = new SwitchPreferenceCompat(settings.getPreferenceManager().getContext());
                                            compat.setKey(category1.getKey() + "_email_notification");
                                            compat.setLayoutResource(R.layout.preference_notification_item);
                                            compat.setSummary(compat.getContext().getString(R.string.email_notification));
                                            String key = compat.getKey();
                                            settings.preferences.contains(key);
                                            CoreApplication.instance.getWineListPreferences().getBoolean(compat.getKey(), false);
                                            settings.preferences.edit().putBoolean(compat.getKey(), notification.isDeliverEmail()).apply();
                                            compat.setChecked(settings.preferences.getBoolean(compat.getKey(), notification.isDeliverEmail()));
                                            compat.setOnPreferenceChangeListener(new EmailNotificationChangeListener(notification));
                                            category1.addPreference(compat);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
