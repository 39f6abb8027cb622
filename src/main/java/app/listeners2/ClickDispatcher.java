/*
 * Routes a view click to one of many unrelated UI actions, chosen by the integer kind fixed at
 * construction. Each case casts target to the object whose state it needs (an activity, fragment,
 * adapter, view holder or delegate) and payload to the per-click data. The kind and the two
 * objects must therefore be created as a matching set, or the casts throw ClassCastException when
 * the view is clicked. Cases start activities with extras, update adapter or database state and
 * refresh lists, or record analytics through EventTracker. Any kind without its own case falls to
 * the default, which opens an adventure from an adventure list.
 */
package app.listeners2;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import adventure.AdventureManager;
import adventurelist.AdventureListFragment;
import app.analytics.EventTracker;
import app.social.adapters.OfferListAdapter;
import camera.CameraMode;
import items.CheckoutItem;
import checkout.ui.PaymentMethodsAdapter2;
import app.database.DatabaseHelper;
import account.DeviceIdProvider;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.ExploreSearchIntent;
import app.campaign2.OnboardingStep;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.ValueForMoneyHelper;
import app.campaign2.VintageComparisons;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.WishlistVintage;
import navigation.FriendProfileNavigator;
import app.market2.OrderHistoryAdapter2;
import app.market2.VintageListAdapter;
import checkout2.PaymentMethod2;
import app.dispatch.FollowActionTask;
import queries.QueryHelper;
import app.regions.SubRegionListAdapter;
import app.market.bands.ReportTypesAdapter;
import app.market.ReportSubmitCallback;
import app.net.interceptors.SessionManager;
import app.search.ui.CheckoutBase;
import app.search.ui.FullSearchAdapter;
import app.ixdatix.ActionRunnable;
import network.NetworkUtils;
import app.ui.AllUserWineStyleVintagesAdapter;
import app.ui.MyWinesAdapter;
import app.ui.TasteProfileBadgeAdapter;
import app.ui.UserReviewsAdapter;
import app.ui.WineViewHolder;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.ReviewTabsDelegate;
import app.solbenor.SummaryTabsAdapter;
import app.solbenor.TasteCharacteristicsAdapter;
import app.solbenor.VintageComparisonSection;
import app.solbenor.VintageDetailsAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.elbevik.activities.RegionPageDetailActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.ralvatix.activities.EditWineActivity;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

/**
 * Click listener that dispatches on {@link #kind} to one of several handlers, using
 * {@link #target} and {@link #payload} as their arguments.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the case in onClick; any value outside 0 to 27 runs the default case.
     */
    public final int kind;
    /**
     * Object the selected case acts on; its expected runtime type depends on kind, and a mismatch
     * fails at the cast inside onClick rather than here.
     */
    public final Object target;
    /**
     * Per-click data for the case, such as a view holder, model object or file, with its type also
     * fixed by kind; case 0 reads a null payload as a cancelled crop.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged and validates nothing, so a wrong combination of kind,
     * target and payload surfaces only on click.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The clicked view itself is used only by case 8, as the popup anchor; every other case gets
     * what it needs from target and payload.
     */
    @Override
    public final void onClick(View view) {
        // Each case ends with break, so no case falls through into the next one.
        switch (kind) {
    // Crop result: a non-null cropped file finishes with an OK result, and null finishes as
    // cancelled. The decision goes through the view model's event stream via postValue, so the
    // activity acts on it in its observer, not inside this click.
    case 0: {
        final CropPhotoActivity c = (CropPhotoActivity) target;
        File croppedFile = (File) payload;

        CropPhotoViewModel cropPhotoViewModel = c.cropPhotoViewModel;
        if (croppedFile != null) {
            cropPhotoViewModel.getEvents().postValue(CropPhotoViewModel.CropPhotoEvent.FinishTransitionWithResultOk);
        } else {
            cropPhotoViewModel.getEvents().postValue(CropPhotoViewModel.CropPhotoEvent.FinishTransitionWithResultCancel);
        }
        break;
    }
    // Wishlist toggle on a user list row. The row's backing item is read from the item view tag,
    // so the adapter must have set that tag when binding the holder.
    case 1: {
        final UserReviewsAdapter h = (UserReviewsAdapter) target;
        final WineViewHolder holder = (WineViewHolder) payload;
        // Analytics is sent only for a list with a non-blank owner id and a title; the wishlist
        // toggle itself proceeds either way.
        if (!DeviceIdProvider.isBlank(h.ownerId) && h.getListTitle() != null) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_LIST_BUTTON_PRESS, "List", h.getListTitle(), "Button", "User wishlist");
        }

        UserVintageUnifiedBackend item = (UserVintageUnifiedBackend) holder.itemView.getTag();
        // Rows without a vintage do nothing at all, not even a list refresh.
        if (item.vintage != null) {
            // Check if userVintage exists for the current user and current vintage.
            QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // Looks up at most one stored UserVintage matching this vintage id together with the
            // user condition built by QueryHelper. A null or empty result leads to creating a new
            // record below.
            query.where(QueryHelper.fromProperty(UserVintageDao.Properties.User_id),
                    new WhereCondition[] {UserVintageDao.Properties.Vintage_id.eq(item.vintage.getId())});
            query.limit(1);
            List results = query.list();
            UserVintage userVintage = null;
            if (results != null && !results.isEmpty()) {
                userVintage = (UserVintage) results.get(0);
            }

            if (userVintage == null) {
                // Create one.
                userVintage = new UserVintage();
                userVintage.setUser_id(CoreApplication.getUserId());
                userVintage.setVintage_id(item.vintage.getId());
                userVintage.setCreated_at(new Date());
                LabelScan labelScan;
                // With a row image, a label scan is built from that image's location and the row's
                // label id, owned by the list owner, and stored with insertOrReplace, which
                // overwrites any scan with the same id. Without one, NetworkUtils builds the scan
                // from the vintage.
                if (item.image != null) {
                    androidx.appcompat.widget.j_2.s0(item.image);
                    labelScan = new LabelScan();
                    labelScan.setImage_id(item.image.getLocation());
                    labelScan.setId(item.label_id);
                    labelScan.setUser_id(h.ownerId);
                    DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);
                } else {
                    androidx.appcompat.widget.j_2.s0(item.vintage.image);
                    labelScan = NetworkUtils.createLabelScan(item.vintage);
                }
                // The label's local id is read before the insert, so the new UserVintage row is
                // stored already pointing at its label; insert adds a new row rather than
                // replacing one.
                userVintage.setLocal_label_id(labelScan.getLocal_id());
                DatabaseHelper.getUserVintageDao2().insert(userVintage);
            }

            // Toggles wishlist state on the found or new record. notifyDataSetChanged then rebinds
            // every row, because the affected position is not tracked here.
            WishlistVintage wishlistVintage =
                    new WishlistVintage(userVintage);
            wishlistVintage.toggleWishlist();

            h.notifyDataSetChanged();
        }
        break;
    }
    // Opens the comment feed for a review row. The adapter is used only through its
    // UserReviewsAdapter fields: owner id, list title, activity and fragment.
    case 2: {
        final UserReviewsAdapter h = (AllUserWineStyleVintagesAdapter) target;
        UserVintageUnifiedBackend backend = (UserVintageUnifiedBackend) payload;
        if (!DeviceIdProvider.isBlank(h.ownerId) && h.getListTitle() != null) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_LIST_BUTTON_PRESS, "List", h.getListTitle(), "Button", "Open review");
        }

        Intent intent = new Intent(h.activity, CommentFeedActivity.class);

        Review review = backend.review;
        // review_id is added only when the row has a review with an id. activity_id is put in
        // every case, even when it is null.
        if (review != null && review.getId() != null)
            intent.putExtra("review_id", backend.review.getId());
        intent.putExtra("activity_id", backend.activityId);

        // Starting through the fragment with request code 1007 sends the result back to that
        // fragment's onActivityResult. Without a fragment, the activity starts the feed and
        // expects no result.
        if (h.fragment != null) {
            h.fragment.startActivityForResult(intent, 1007);
        } else {
            h.activity.startActivity(intent);
        }
        break;
    }
    // Edit review in My Wines. The UserVintage comes from MyWinesAdapter.loadVintage for this
    // holder.
    case 3: {
        final MyWinesAdapter h = (MyWinesAdapter) target;
        final WineViewHolder holder = (WineViewHolder) payload;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_LIST_BUTTON_PRESS, "List", h.title, "Button", "Edit review");

        final UserVintage userVintage = MyWinesAdapter.loadVintage(holder);
        Review review = userVintage.getLocal_review();
        // With a local review, the review screen opens with that review's rating. Without one, the
        // holder's edit button is hidden instead.
        if (review != null)
            FriendProfileNavigator.openReview(h.activity, userVintage, userVintage.getLocal_vintage(), review.getRating());
        else
            holder.edit.setVisibility(View.GONE);
        break;
    }
    // Opens the preferences screen with a shared-element transition on the profile image. The name
    // shared_profile_image must match the transition name of the destination view for the
    // animation to connect.
    case 4: {
        final TasteProfileBadgeAdapter h = (TasteProfileBadgeAdapter) target;
        TasteProfileBadgeAdapter.BadgeViewHolder holder = (TasteProfileBadgeAdapter.BadgeViewHolder) payload;
        final Intent intent = new Intent(h.activity, UserPreferenceActivity.class);
        final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(h.activity,
                                                                                     holder.profileImage, "shared_profile_image");
        h.activity.startActivity(intent, options.toBundle());
        break;
    }
    // Delegates to the recommendations delegate, passing the row's item view.
    case 5: {
        final RecommendedVintagesDelegate s = (RecommendedVintagesDelegate) target;
        final RecommendedVintagesDelegate.RecommendedVintagesViewHolder holder = (RecommendedVintagesDelegate.RecommendedVintagesViewHolder) payload;
        s.openVintageComparison(holder.itemView);
        break;
    }
    // Switches this holder's review tabs to the helpful tab.
    case 6: {
        final ReviewTabsDelegate s = (ReviewTabsDelegate) target;
        final ReviewTabsDelegate.ReviewTabsViewHolder holder = (ReviewTabsDelegate.ReviewTabsViewHolder) payload;
        s.selectHelpfulTab(holder);
        break;
    }
    // userTabsEnabled is cleared before selectFlavorTab runs, so that call already sees the flag
    // off. The analytics label names the highlights tab.
    case 7: {
        final SummaryTabsAdapter h = (SummaryTabsAdapter) target;
        final SummaryTabsAdapter.SummaryViewHolder holder = (SummaryTabsAdapter.SummaryViewHolder) payload;
        h.userTabsEnabled = false;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_SCREEN_ACTION, "Type", "Summary tab: Highlights");

        h.selectFlavorTab(holder);
        break;
    }
    // Overflow menu for taste characteristics, anchored on the clicked view. The menu is inflated
    // into the popup's own MenuBuilder so that showMenuItem can act on those entries.
    case 8: {
        final TasteCharacteristicsAdapter h = (TasteCharacteristicsAdapter) target;
        List summaries = (List) payload;
        PopupMenu popup = new PopupMenu(h.context, view, Gravity.NO_GRAVITY);
        MenuBuilder menuBuilder = (MenuBuilder) popup.getMenu();
        MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.taste_characteristics_actions, menuBuilder);

        // Only one of the two view toggles is passed to showMenuItem: show average when the user
        // has their own input, show my input otherwise. Edit and delete are passed in both cases.
        if (h.state.hasUserInput) {
            h.showMenuItem(R.id.show_average, menuBuilder);
        } else {
            h.showMenuItem(R.id.show_my_input, menuBuilder);
        }
        h.showMenuItem(R.id.edit, menuBuilder);
        h.showMenuItem(R.id.delete, menuBuilder);

        // Menu item clicks go to FollowActionTask kind 1, together with the adapter and the
        // summaries list taken from payload.
        popup.setOnMenuItemClickListener(new FollowActionTask(1, h, summaries));
        popup.show();
        break;
    }
    // Opens the full comparison screen. The section's activity must implement VintageListSource
    // for the cast to succeed, and it supplies the selected vintage id.
    case 9: {
        final VintageComparisonSection s = (VintageComparisonSection) target;
        final VintageComparisonSection.ComparisonPageHolder holder = (VintageComparisonSection.ComparisonPageHolder) payload;
        Intent intent = new Intent(s.activity, VintageComparisonActivity.class);
        VintageComparisons.VintageListSource vintageSource = (VintageComparisons.VintageListSource) s.activity;
        intent.putExtra("ARG_CURRENT_VINTAGE_ID", vintageSource.getSelectedVintageId());
        intent.putExtra("ARG_WINE_ID", s.userId);
        intent.putExtra("ARG_SELECTED_TAB", holder.tabLayout.getSelectedTabIndex());
        s.activity.startActivity(intent);
        break;
    }
    // Merchant tap on vintage details; opening the merchant is left to the adapter.
    case 10: {
        final VintageDetailsAdapter h = (VintageDetailsAdapter) target;
        MerchantBackend merchantBackend = (MerchantBackend) payload;
        h.openMerchant(merchantBackend);
        break;
    }
    // Edit-wine button. The stored UserVintage is first refreshed from the database. If refresh
    // throws DaoException, the error is logged, the screen finishes with its exit transition, and
    // break skips the edit launch.
    case 11: {
        final VintageDetailsAdapter h = (VintageDetailsAdapter) target;
        final UserVintage userVintage = (UserVintage) payload;
        try {
            userVintage.refresh();
        } catch (DaoException error) {
            Log.e("p0", "DaoException: " + error);
            h.activity.supportFinishAfterTransition();
            break;
        }

        // Editing needs a network connection and a server id; without both, the click ends after
        // the refresh.
        if (NetworkUtils.isOnline() && userVintage.getId() != null) {
            // From reports Scan only when the screen was opened with FROM_SCREEN equal to
            // BandSource.SCAN; any other or missing value reports Wine list.
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_EDIT,
                                                  "Vintage id", userVintage.getVintage_id(),
                                                  "From", (BandSource.SCAN.equals(h.activity.getIntent().getSerializableExtra("FROM_SCREEN"))) ? "Scan" : "Wine list");
            // EditWineActivity receives the local id, and request code 2005 returns its result to
            // this activity.
            Intent intent = new Intent(h.activity, EditWineActivity.class);
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            h.activity.startActivityForResult(intent, 2005);
        }
        break;
    }
    // Show online shops button in buying options. Target is the button's own row holder, and
    // payload is the adapter that owns the sections.
    case 12: {
        final RecyclerView.ViewHolder holder = (OfferListAdapter) target;
        BuyingOptionsActivity.OptionsAdapter h = (BuyingOptionsActivity.OptionsAdapter) payload;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS);
        //remove the clicked button
        synchronized (h) {
            boolean found = false;
            // Maps the flat adapter position to a section by subtracting each section's size until
            // the offset falls inside one. This relies on the map iterating sections in display
            // order. For example, section sizes 3 and 2 with position 4 give offset 1 in the
            // second section. A negative position stays negative, so nothing is removed.
            int offset = holder.getAdapterPosition();
            for (Map.Entry<BuyingOptionsActivity.SectionType, List<BuyingOptionsActivity.OptionItem>> entriesed : h.sections.entrySet()) {
                if (offset >= entriesed.getValue().size() || offset < 0) {
                    offset -= entriesed.getValue().size();
                    continue;
                }
                found = true;
                entriesed.getValue().remove(offset);
                break;
            }
            // The holder's position is read again for the notification. When no section held the
            // row, the adapter is not notified.
            if (found) {
                h.notifyItemRemoved(holder.getAdapterPosition());
            }
        }

        // A merchant count and sort row is then added and the list refreshed, whether or not the
        // button row was found and removed.
        h.addItem(new BuyingOptionsActivity.OptionItem(BuyingOptionsActivity.SectionType.MERCHANT_COUNT_AND_SORT_BY, R.layout.buying_option_merchant_count_and_sorting_option, null), true);
        h.refresh(true);
        break;
    }
    // Payment method selection. After the loop, only the tapped method is left enabled.
    case 13: {
        final PaymentMethodsAdapter2 h = (PaymentMethodsAdapter2) target;
        final PaymentMethodsAdapter2.PaymentMethodViewHolder holder = (PaymentMethodsAdapter2.PaymentMethodViewHolder) payload;
        int position = holder.getAdapterPosition();
        // The holder must still be bound, because its adapter position indexes h.items directly.
        PaymentMethod2 paymentMethod = h.items.get(position);
        // all payment methods should be disabled, except for the selected one
        for (PaymentMethod2 item : h.items) {
            item.enabled = false;
        }
        paymentMethod.enabled = true;
        // A non-null payload object in notifyItemRangeChanged lets RecyclerView deliver a partial
        // rebind to the bound holders instead of a full one.
        h.notifyItemRangeChanged(0, h.getItemCount(), new Object());

        // Checkout preparation starts only once an address is set. It receives the total, coupon,
        // coupon code, selected id, address and the selection listener.
        if (h.address != null) {
            paymentMethod.prepareCheckout(h.total, h.coupon, h.couponCode, h.selectedId, h.address, h.selectionListener);
        }
        break;
    }
    // Merchant filter tap. The facet id at the bound position is parsed as a long, so a
    // non-numeric id throws NumberFormatException.
    case 14: {
        final FilterMerchantFragment.MerchantAdapter h = (FilterMerchantFragment.MerchantAdapter) target;
        final FilterMerchantFragment.MerchantViewHolder holder = (FilterMerchantFragment.MerchantViewHolder) payload;
        long merchantId = Long.parseLong(h.facet.ids.get(holder.getBindingAdapterPosition()));

        // Each filter of the current shared search is copied into a new explore intent, and the
        // base search is attached as well. The chosen merchant is set as both merchantId and
        // facetMerchantIds, so the results launch with the existing filters plus this merchant.
        WineExplorerSearch baseSearch = filters.FilterBuilder.getSearch();
        ArrayList<Long> wineStyleIds = baseSearch.getWine_style_ids();
        ArrayList<Long> regionIds = baseSearch.getRegion_ids();
        ArrayList<Long> bottleSizeIds = baseSearch.getBottle_size_ids();
        ArrayList<WineType> types = baseSearch.getWine_types();
        ArrayList<String> countryCodes = baseSearch.getCountry_codes();
        ArrayList<Long> grapeIds = baseSearch.getGrape_ids();
        ArrayList<Long> foodIds = baseSearch.getFood_pairing_ids();
        Float averageRating = baseSearch.getAverage_rating();
        ArrayList<Integer> wineYears = baseSearch.getWine_years();
        Boolean wsa = baseSearch.getWsa();
        Integer wsaYearsAgo = baseSearch.getWsa_year();
        Boolean natural = baseSearch.getNatural();
        Float priceRangeMinimum = baseSearch.getPrice_range_minimum();
        Float priceRangeMaximum = baseSearch.getPrice_range_maximum();

        ExploreSearchIntent intent = new ExploreSearchIntent(h.fragment.getActivity());
        intent.styleIds = wineStyleIds;
        intent.wineTypes = types;
        intent.countries = countryCodes;
        intent.grapeIds = grapeIds;
        intent.foodIds = foodIds;
        intent.regionIds = regionIds;
        intent.bottleSizeIds = bottleSizeIds;
        intent.merchantId = merchantId;
        intent.facetMerchantIds = merchantId;
        intent.minRating = averageRating;
        intent.wineYears = wineYears;
        intent.wsaFilter = wsa;
        intent.wsaYear = wsaYearsAgo;
        intent.natural = natural;
        intent.priceMin = priceRangeMinimum;
        intent.priceMax = priceRangeMaximum;
        intent.wineExplorerSearch = baseSearch;
        intent.currency = baseSearch.getCurrency();

        // The launch carries FLAG_ACTIVITY_NEW_TASK and happens before the analytics event is
        // sent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.launchResults();
        // The event names the merchant when merchantsById holds it; otherwise it falls back to the
        // numeric id.
        Merchant merchant = h.merchantsById.get(merchantId);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
                                              "Filter", "Event type",
                                              "Select",
                                              "Merchant",
                                              "Value",
                                              merchant != null ? merchant.getName() : merchantId
        );
        break;
    }
    // Profile onboarding card actions. When the fragment has no activity or context, or its
    // activity is finishing, nothing happens, including analytics, so no screen is started from a
    // detached fragment.
    case 15: {
        final ProfileOnboardingPagerFragment f = (ProfileOnboardingPagerFragment) target;
        final OnboardingStep.OnboardingAction action = (OnboardingStep.OnboardingAction) payload;
        if (f.getActivity() != null && !f.getActivity().isFinishing() && f.getContext() != null) {
            switch (action) {
                case CREATE_PROFILE: {
                    final Context ctx = f.getContext();
                    Intent register;
                    // The unverified_users_alert experiment picks the sign-up path. Variant on
                    // opens the guest sign-in/sign-up screen flagged as anonymous; any other
                    // value, including null, opens the regular register screen.
                    if ("on".equals(f.analysis.getVariant("unverified_users_alert"))) {
                        register = new Intent(ctx, GuestUserSiSuActivity.class);
                        register.putExtra("IS_ANONYMOUS_USER_SISU", true);
                    } else {
                        register = new Intent(ctx, RegisterActivity.class);
                    }
                    f.startActivity(register);
                    break;
                }
                // Label scanning, list scanning and wine comparison each open the camera in a
                // different CameraMode.
                case SCAN_LABEL:
                    f.openCamera(CameraMode.SINGLE);
                    break;
                case SEARCH_WINE: {
                    Intent add = new Intent(f.getContext(), MainActivity.class);
                    add.putExtra("show_tab", 2);
                    f.startActivity(add);
                    break;
                }
                // Rating and wishlisting both open the current user's own wine list.
                case RATE_WINE:
                case WISHLIST_WINE: {
                    Intent add = new Intent(f.getContext(), MyWinesActivity.class);
                    add.putExtra("arg_user_id", CoreApplication.getUserId());
                    f.startActivity(add);
                    break;
                }
                case SET_PREF:
                    f.startActivity(new Intent(f.getContext(), UserPreferenceActivity.class));
                    break;
                case SCAN_LIST:
                    f.openCamera(CameraMode.WINE_LIST);
                    break;
                case COMPARE_WINES:
                    f.openCamera(CameraMode.QUICK_COMPARE);
                    break;
                case FOLLOW_USER:
                    f.startActivity(new Intent(f.getContext(), FindFriendsActivity.class));
                    break;
                // Actions without a case here start nothing but are still tracked below.
                default:
                    break;
            }

            // A second switch maps the action to its analytics label. CREATE_PROFILE and any
            // unlisted action fall to the create-profile label.
            String actionLabel;
            switch (action) {
                case SCAN_LABEL:
                    actionLabel = "CTA scan label";
                    break;
                case SEARCH_WINE:
                    actionLabel = "CTA search wine";
                    break;
                case RATE_WINE:
                    actionLabel = "CTA rate wine";
                    break;
                case SET_PREF:
                    actionLabel = "CTA set preferences";
                    break;
                case SCAN_LIST:
                    actionLabel = "CTA scan list";
                    break;
                case COMPARE_WINES:
                    actionLabel = "CTA compare wines";
                    break;
                case FOLLOW_USER:
                    actionLabel = "CTA follow user";
                    break;
                case WISHLIST_WINE:
                    actionLabel = "CTA wishlist wine";
                    break;
                default:
                    actionLabel = "CTA create profile";
                    break;
            }

            // The event combines the action's card label, the card name from
            // OnboardingStep.cardName and the action label.
            EventTracker.getInstance().trackEvent(
                    EventTracker.EventName.PROFILE_ONBOARDING_ACTION,
                    "Type", action.card.label + " expanded",
                    "Card", OnboardingStep.cardName(action),
                    "Action", actionLabel
            );
        }
        break;
    }
    // Cart summary merchant link. The results screen is started by class name rather than by class
    // reference, and only when the summary has a merchant id.
    case 16: {
        final CartHelper.CartSummaryView s = (CartHelper.CartSummaryView) target;
        final CartHelper.CartSummaryView.CartSummaryData data = (CartHelper.CartSummaryView.CartSummaryData) payload;
        if (data.getMerchantId() != null) {
            Intent intent = new Intent();
            intent.setClassName(s.context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
            intent.putExtra("merchant_id", data.getMerchantId());
            s.context.startActivity(intent);
        }
        break;
    }
    // Explanation popup for value for money, started by class name with the style name, rating,
    // price and usual price as extras; vfm.wineStyle must be non-null.
    case 17: {
        final Activity c = (Activity) target;
        ValueForMoneyHelper.ValueForMoneyInfo vfm = (ValueForMoneyHelper.ValueForMoneyInfo) payload;

        Intent intent = new Intent();
        intent.setClassName(c, "com.soltator.activities.ExplainValueForMoneyPopupActivity");
        final Bundle extras = new Bundle();
        extras.putString("wine_style", vfm.wineStyle.getName());
        extras.putFloat("rating", vfm.rating);
        extras.putString("price", vfm.price);
        extras.putString("usual_price", vfm.usualPrice);
        intent.putExtras(extras);
        // With null options, ContextCompat.startActivity acts as a plain startActivity on the
        // activity.
        ContextCompat.startActivity(c, intent, null);
        break;
    }
    case 18: {
        // Comments for a feed item. The bound position goes through mapPosition before getItem, so
        // the adapter's own position translation is applied first.
        final ActivityFeedAdapter adapter = (ActivityFeedAdapter) target;
        final ActivityFeedAdapter.ActivityViewHolder holder = (ActivityFeedAdapter.ActivityViewHolder) payload;

        final ActivityItemBase item = adapter.getItem(adapter.mapPosition(holder.getBindingAdapterPosition()));

        ActivityFeedAdapter.openComments(holder.itemView.getContext(), item.id);
        break;
    }
    case 19: {
        // Copies the comment text to the clipboard. The adapter's action listener must be the
        // CommentFeedActivity.
        final CommentFeedAdapter host = (CommentFeedAdapter) target;
        CommentFeedAdapter.CommentViewHolder comment = (CommentFeedAdapter.CommentViewHolder) payload;
        ((CommentFeedActivity) host.actionListener).copyToClipboard(comment.commentText.getText().toString());
        break;
    }
    // Opens the rank list for the style, passing the integer value of the user style's country
    // ranking total, the style name and the scope string country.
    case 20: {
        final StyleDetailActivity a = (StyleDetailActivity) target;
        final WineStyle wineStyle = (WineStyle) payload;
        final String wineStyleName = wineStyle.getName();
        int country = a.userWineStyle.getCountryRanking().getTotal().intValue();
        a.openRankList(country, wineStyleName, "country");
        break;
    }
    // Order history merchant tap opens explore results for that order's merchant, started by class
    // name; the order must carry a merchant.
    case 21: {
        final OrderHistoryAdapter2 h = (OrderHistoryAdapter2) target;
        final PurchaseOrder order = (PurchaseOrder) payload;
        Intent intent = new Intent();
        intent.setClassName(h.activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", order.merchant.getId());
        h.activity.startActivity(intent);
        break;
    }
    // Vintage details from a list row, with the row image as the shared element of the launch.
    case 22: {
        final VintageListAdapter h = (VintageListAdapter) target;
        final VintageListAdapter.VintageViewHolder holder = (VintageListAdapter.VintageViewHolder) payload;
        final UserVintage userVintage = h.vintages.get(holder.getAdapterPosition());
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(h.activity);
        launcher.setUserVintage(userVintage);
        launcher.sharedView = holder.image;
        launcher.launch();
        break;
    }
    // Report reason tap. The holder position is mapped through the adapter config to an index in
    // reportTypes; the report is then tracked and sent asynchronously as a UGC report signal.
    case 23: {
        final ReportTypesAdapter h = (ReportTypesAdapter) target;
        final ReportTypesAdapter.ReportTypeViewHolder holder = (ReportTypesAdapter.ReportTypeViewHolder) payload;
        UGCReportType reportType = h.reportTypes.get(h.config.getItemIndex(
                holder.getAdapterPosition()));
        // The adapter's listener must be the report bottom sheet, which supplies the reported
        // object's type and id.
        UGCReportTypeWithBottomSheetBehaviour sheet = (UGCReportTypeWithBottomSheetBehaviour) h.listener;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_CONTENT_REPORT,
                                              "Action", "Submit",
                                              "Entity", sheet.objectType.getEntityNameForTracking(),
                                              "ID", sheet.objectId,
                                              "Reason", reportType.description);
        // The signal carries the report type id plus a params map with object_type and object_id.
        // ReportSubmitCallback receives the response together with the sheet.
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_type", sheet.objectType.getKey());
        params.put("object_id", sheet.objectId);
        SignalInput input = new SignalInput(SignalType.Name.UGC_REPORT, reportType.id, params);
        SessionManager.getApi().sendSignal(input).enqueue(new ReportSubmitCallback(sheet));
        break;
    }
    // Region row tap opens the region detail page, passing the region id as object_id.
    case 24: {
        final SubRegionListAdapter.RegionViewHolder h = (SubRegionListAdapter.RegionViewHolder) target;
        RegionBackend region = (RegionBackend) payload;
        Intent intent = new Intent(h.itemView.getContext(), RegionPageDetailActivity.class);
        intent.putExtra("object_id", region.getId());

        h.itemView.getContext().startActivity(intent);
        break;
    }
    // Opens the comment feed for a review's activity. A missing or finishing host activity ends
    // the case before any intent is built.
    case 25: {
        final MixedCaseFragment l = (MixedCaseFragment) target;
        final ReviewBackend review = (ReviewBackend) payload;
        Activity activity = l.getActivity();

        if (activity == null || activity.isFinishing())
            break;

        Intent comments = new Intent();
        comments.setClassName(activity, "com.soltator.activities.CommentFeedActivity");
        comments.putExtra("activity_id", review.activity.id);
        activity.startActivity(comments);
        break;
    }
    // Quantity picker from text search. Both vintageId and requestedVintageId take the item id,
    // and the source is labelled Text Search.
    case 26: {
        final CheckoutBase h = (FullSearchAdapter) target;
        final CheckoutItem item = (CheckoutItem) payload;
        if (item.getCheckoutPrice() != null) {
            CheckoutPriceBackend price = new CheckoutPriceBackend();
            price.id = item.getCheckoutPrice().id;
            price.amount = item.getCheckoutPrice().amount;
            price.currency = item.getCheckoutPrice().currency;
        }
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(h.activity);
        launcher.vintageId = item.getId();
        launcher.requestedVintageId = item.getId();
        launcher.sourceString = "Text Search";
        launcher.launch();
        break;
    }
    // Quiz step. The proceed button and progress indicator are hidden first, and each branch shows
    // only what it needs. An index inside the question array shows that question; any other index,
    // including one past the end, shows the done state.
    case 27: {
        final QuizActivity host = (QuizActivity) target;
        final Adventure adventureData = (Adventure) payload;
        host.proceedButton.setVisibility(View.GONE);
        host.progressIndicator.setVisibility(View.GONE);
        if (host.currentQuestionIndex >= 0 && host.currentQuestionIndex < host.questions.length) {
            // Present a question
            host.scrollToQuestion(host.currentQuestionIndex);
            // The header is one-based: index 0 of 5 questions reads as item 1 of 5.
            host.header.setText(host.getString(com.soltator.wine_adventure.R.string.x_of_y, host.currentQuestionIndex + 1, host.questions.length));
            // If we already have a selected answer for this question, present the proceed button
            if (host.selectedOptions.containsKey(host.questions[host.currentQuestionIndex])) {
                // An already answered question shows proceed and advances the index, so the next
                // click presents the following question. For index 4 of 5, it moves to 5, which
                // the next click treats as done.
                host.proceedButton.setVisibility(View.VISIBLE);
                host.currentQuestionIndex++;
            }
        } else {
            // Done
            host.header.setText("");
            host.scrollToQuestion(host.questions.length);
            host.doneButton.setVisibility(View.VISIBLE);
            host.progressIndicator.setVisibility(View.VISIBLE);

            // If passed and not already processing a transition to done
            if (!host.isTransitioning && host.countCorrectAnswers() >= host.challenge.answersRequired) {
                host.isTransitioning = true;
                final UserAdventure adventure = AdventureManager.getInstance().getUserAdventure(host.adventureId);
                Challenge challenge = host.challenge;
                // The challenge is stamped with the completion time, its id is reported as
                // progress on the user's adventure, and the indicator then shows the payload
                // adventure's completedProgress.
                challenge.completedDate = new Date();
                AdventureManager.updateProgress(adventure, new ProgressBackend(challenge.id));
                host.progressIndicator.setPercentage(adventureData.completedProgress);

                // ActionRunnable kind 7 is posted to the root container, so it runs after this
                // click handler returns, on the UI thread.
                host.rootContainer.post(new ActionRunnable(host, 7));
            }
        }
        break;
    }
    // Handles every kind without its own case by opening the tapped adventure from the fragment's
    // list by its adventure id. The holder must still be bound for its position to index the list.
    default: {
        final AdventureListFragment f = (AdventureListFragment) target;
        final AdventureListFragment.AdventureHolder holder = (AdventureListFragment.AdventureHolder) payload;
        final int adapterPosition = holder.getAdapterPosition();
        final UserAdventure item = f.adventures.get(adapterPosition);
        final Intent quizActivity = new Intent(f.context, WineAdventureActivity.class);
        quizActivity.putExtra("ARG_ADVENTURE_ID", item.adventure.id);
        f.context.startActivity(quizActivity);
        break;
    }
        }
    }
}
