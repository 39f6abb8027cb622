/*
 * Routes clicks from many unrelated lists and screens through one listener, choosing the branch by
 * the integer kind given at construction. Holder and payload are plain Objects that each branch
 * casts to the types it expects, so the three constructor arguments must agree or the click throws
 * ClassCastException. Most branches read state from the holder (an adapter, delegate, activity or
 * fragment) and act on the payload (a list item or view holder). They open another screen, change
 * adapter state and notify it, or record an analytics event. Any kind outside 0 to 28 reaches
 * default, which repeats the expand logic of kind 3.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.OrderHistoryDetailsActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.models.TakeQuizBand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adventure.TakeQuizBandAdapter;
import app.analytics.EventTracker;
import app.callback.ShowMoreAdapter;
import app.campaign.OrderUtils;
import app.campaign2.BandSource;
import app.campaign2.DateFormatHelper;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.GuestVerificationGate;
import app.campaign2.TweaksOverrideStore;
import app.campaign2.ValueForMoneyHelper;
import app.campaign2.VintageDetailsLauncher;
import app.checkout2.FieldTypeListAdapter;
import app.checkout2.ShippingOptionAdapter;
import app.checkout3.CarrierHelper;
import app.database.DatabaseHelper;
import queries.QueryHelper;
import app.dispatch.CallbackDispatcher;
import app.feed.ActivityFeedAdapter;
import app.feed.StoryAdapter;
import app.feed.UserRatedAdapter;
import app.feed.UserRatedGroupSection;
import app.grapes.GrapeListAdapter;
import account.DeviceIdProvider;
import app.labelscan.ReviewViewHolder;
import app.reviews.ItemsAdapter;
import app.market2.ExploreResultsAdapter;
import app.market2.OrderHistoryAdapter2;
import app.market2.WinePreferenceAdapter;
import app.net.interceptors.SessionManager;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;
import app.ui.OnboardingAdapter;
import app.ui.SectionedAdapter;
import app.ui.TweakOverridesAdapter;
import app.ui.UserReviewsAdapter;
import network.NetworkUtils;
import app.views.binding.ButtonBarBinding;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.ReviewTabsDelegate;
import app.solbenor.ReviewsAdapter;
import app.solbenor.SummaryTabsAdapter;
import app.solbenor.VintageDetailsAdapter;
import app.solbenor.VintageMenu;
import checkout.ui.ShippingOptionsAdapter;

import soltator.web.app.R;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 28 each have their own case, and every other value runs
     * default.
     */
    public final int kind;
    /**
     * Usually the adapter, delegate, activity or fragment that owns the clicked view; its concrete
     * type depends on kind.
     */
    public final Object holder;
    /**
     * Usually the clicked item or its view holder; for kind 17 it is a country code String and may
     * be null.
     */
    public final Object payload;

    /**
     * Nothing is checked here; a kind paired with the wrong holder or payload types fails only
     * when the view is clicked.
     */
    public MultiClickListener(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BuyingOptionsActivity.OptionsAdapter optionsAdapter = (BuyingOptionsActivity.OptionsAdapter) this.holder;
                BuyingOptionsActivity.OptionItem optionItem = (BuyingOptionsActivity.OptionItem) this.payload;
                // The selection is stored before the full refresh so every row redraws against the
                // new key, which clears the previously selected row.
                optionsAdapter.selectedOption = optionItem.key;
                optionsAdapter.notifyDataSetChanged();
                BuyingOptionsActivity.onOptionSelected(optionsAdapter.activity, optionItem.key);
                return;
            }
            case 1: {
                TweakOverridesAdapter.TweakViewHolder tweakViewHolder = (TweakOverridesAdapter.TweakViewHolder) this.holder;
                TweakOverridesAdapter tweakOverridesAdapter = (TweakOverridesAdapter) this.payload;
                // The key is looked up through filteredKeys, so the override removed is the one
                // shown in this row even while a filter hides others.
                int bindingAdapterPosition = tweakViewHolder.getBindingAdapterPosition();
                TweaksOverrideStore tweaksOverrideStore = tweakOverridesAdapter.overrideStore;
                String key = tweakOverridesAdapter.filteredKeys.get(bindingAdapterPosition);
                // The whole map is read, edited and saved back, because the store is only written
                // as a complete set of overrides.
                Map<String, String> overrides = tweaksOverrideStore.getOverrides();
                overrides.remove(key);
                tweaksOverrideStore.saveOverrides(overrides);
                // Only this row is redrawn, since removing one override changes no other key.
                tweakOverridesAdapter.notifyItemChanged(bindingAdapterPosition);
                return;
            }
            case 2: {
                OnboardingAdapter onboardingAdapter = (OnboardingAdapter) this.holder;
                OnboardingAdapter.OnboardingViewHolder onboardingViewHolder = (OnboardingAdapter.OnboardingViewHolder) this.payload;
                int adapterPosition = onboardingViewHolder.getAdapterPosition();
                Intent intent = new Intent(onboardingAdapter.activity, ProfileOnboardingActivity.class);
                // The tapped row's position becomes the pager page that the onboarding screen
                // opens on.
                intent.putExtra("initial page", adapterPosition);
                intent.putExtra("onboarding type", onboardingAdapter.listener);
                onboardingAdapter.activity.startActivity(intent);
                // Called right after startActivity so the new screen slides in from the bottom
                // while this one stays still.
                onboardingAdapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
                OnboardingAdapter.OnboardingItem onboardingItem = onboardingAdapter.items.get(adapterPosition);
                StringBuilder typeText = new StringBuilder();
                app.campaign2.OnboardingStep.Type onboardingType = onboardingAdapter.listener;
                // When the adapter has no onboarding type, the tracked Type is an empty string.
                typeText.append(onboardingType != null ? android.support.v4.media.c_2.g(new StringBuilder(), onboardingType.label, " expanded") : "");
                typeText.append("");
                EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_ONBOARDING_ACTION, "Type", typeText.toString(), "Action", "Item list tap", "Item", onboardingItem.description);
                return;
            }
            case 3: {
                ShowMoreAdapter showMoreAdapter = (ShowMoreAdapter) this.holder;
                ItemsAdapter collapsibleAdapter = (ItemsAdapter) this.payload;
                int baseType = SectionedAdapter.BASE_TYPE;
                // getAndSet clears the flag and reports whether the show-more row was still there,
                // so its removal is announced at most once even if tapped twice.
                if (showMoreAdapter.showing.getAndSet(false)) {
                    showMoreAdapter.notifyBinderItemRemoved(0);
                }
                collapsibleAdapter.expanded = true;
                // Announces every row past the first three as inserted; with a total count of 10
                // this inserts 7 rows starting at index 3.
                collapsibleAdapter.notifyBinderItemRangeInserted(3, collapsibleAdapter.getTotalCount() - 3);
                return;
            }
            case 4: {
                UserReviewsAdapter userReviewsAdapter = (UserReviewsAdapter) this.holder;
                UserVintageUnifiedBackend userVintageUnifiedBackend = (UserVintageUnifiedBackend) this.payload;
                // The list button event is logged only when viewing another user's list that has a
                // title.
                if (!DeviceIdProvider.isCurrentUser(userReviewsAdapter.ownerId) && userReviewsAdapter.getListTitle() != null) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_LIST_BUTTON_PRESS, "List", userReviewsAdapter.getListTitle(), "Button", "Open review");
                }
                Intent intent = new Intent(userReviewsAdapter.activity, CommentFeedActivity.class);
                intent.putExtra("activity_id", userVintageUnifiedBackend.activityId);
                Fragment fragment = userReviewsAdapter.fragment;
                // With a fragment the feed starts for result under code 1007, so the fragment gets
                // the reply; without one it starts plainly and no result comes back.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 1007);
                    return;
                } else {
                    userReviewsAdapter.activity.startActivity(intent);
                    return;
                }
            }
            case 5: {
                ReviewsAdapter reviewsAdapter = (ReviewsAdapter) this.holder;
                Review review = (Review) this.payload;
                // When offline the tap does nothing.
                if (NetworkUtils.isConnected()) {
                    Intent intent = new Intent(view.getContext(), CommentFeedActivity.class);
                    intent.putExtra("activity_id", review.getActivityId());
                    // Started from the adapter's activity with code 2004, so that activity
                    // receives the result.
                    reviewsAdapter.activity.startActivityForResult(intent, 2004);
                    return;
                }
                return;
            }
            case 6: {
                RecommendedVintagesDelegate.RecommendedVintagesAdapter.VintageItemViewHolder vintageItemViewHolder = (RecommendedVintagesDelegate.RecommendedVintagesAdapter.VintageItemViewHolder) this.payload;
                ((RecommendedVintagesDelegate.RecommendedVintagesAdapter) this.holder).delegate.openVintageComparison(vintageItemViewHolder.itemView);
                return;
            }
            case 7: {
                ReviewTabsDelegate reviewTabsDelegate = (ReviewTabsDelegate) this.holder;
                ReviewTabsDelegate.ReviewTabsViewHolder reviewTabsViewHolder = (ReviewTabsDelegate.ReviewTabsViewHolder) this.payload;
                int tabNone = ReviewTabsDelegate.TAB_NONE;
                // The tab is switched before the event is logged.
                reviewTabsDelegate.selectRecentTab(reviewTabsViewHolder);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_TAB_CHANGE, "Tab", "Recent");
                return;
            }
            case 8: {
                VintageMenu vintageMenu = (VintageMenu) this.holder;
                Vintage vintage = (Vintage) this.payload;
                int defaultId = VintageMenu.DEFAULT_ID;
                // the user's logged vintages of the same wine, other than this one, ordered by year
                QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                WhereCondition.PropertyCondition userCondition = QueryHelper.ofCurrentUser(UserVintageDao.Properties.User_id);
                WhereCondition[] whereConditions = new WhereCondition[1];
                Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                // Excludes the tapped vintage itself; the user condition and this one are joined
                // by where, so both must hold.
                whereConditions[0] = vintageIdProperty.notEq(vintage.getId());
                queryBuilder.where(userCondition, whereConditions);
                // The join keeps only rows whose vintage belongs to the same wine as the tapped
                // vintage.
                queryBuilder.join(vintageIdProperty, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
                String yearColumn = VintageDao.Properties.Year.columnName;
                // orderRaw puts a comma in only between columns, so the clause stays valid.
                queryBuilder.orderRaw(yearColumn);
                List<UserVintage> userVintages = queryBuilder.list();
                // With no other logged vintages of this wine, the tap does nothing.
                if (userVintages.isEmpty()) {
                    return;
                }
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                // The user may have logged a vintage more than once, so rows are deduplicated by
                // vintage id, keeping the first (lowest year) row. For example, ids 5, 5, 7 become
                // 5, 7.
                for (UserVintage userVintage : userVintages) {
                    if (!hashSet.contains(userVintage.getVintage_id())) {
                        hashSet.add(userVintage.getVintage_id());
                        arrayList.add(userVintage);
                    }
                }
                UserVintage firstUserVintage = (UserVintage) arrayList.get(0);
                // With exactly one distinct vintage its details open directly; two or more open
                // the related-wines list instead.
                if (arrayList.size() == 1) {
                    // Precondition: the clicked view's context must itself be an
                    // AppCompatActivity, or this cast throws.
                    AppCompatActivity appCompatActivity = (AppCompatActivity) view.getContext();
                    VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(appCompatActivity);
                    vintageDetailsLauncher.setUserVintage(firstUserVintage);
                    vintageDetailsLauncher.fromScreen = BandSource.MYLOG;
                    vintageDetailsLauncher.launch();
                    return;
                }
                Intent intent = new Intent(view.getContext(), (Class<?>) MyLogRelatedWines.class);
                // The user's local correction wins over the stored vintage year, but only when it
                // is present and non-empty.
                String year = (firstUserVintage.getLocal_corrections() == null || TextUtils.isEmpty(firstUserVintage.getLocal_corrections().getVintage_year())) ? firstUserVintage.getLocal_vintage().getYear() : firstUserVintage.getLocal_corrections().getVintage_year();
                // The name likewise prefers a non-empty corrected wine name, then the local wine's
                // name, and is null when neither exists.
                String name = (firstUserVintage.getLocal_corrections() == null || TextUtils.isEmpty(firstUserVintage.getLocal_corrections().getWine_name())) ? firstUserVintage.getLocal_vintage().getLocal_wine() != null ? firstUserVintage.getLocal_vintage().getLocal_wine().getName() : null : firstUserVintage.getLocal_corrections().getWine_name();
                // The year is added to the title only when one was found.
                if (!TextUtils.isEmpty(year)) {
                    name = android.support.v4.media.f_2.k(name, " ", year);
                }
                intent.putExtra("title", view.getResources().getString(R.string.other_vintages_for, name));
                intent.putExtra("arg_vintage_detail_type", ActivityConstants.VintageDetailType.TYPE_LOG_OTHER_VINTAGES);
                intent.putExtra("VINTAGE_ID", vintage.getId());
                intent.putExtra("wine_id", vintage.getWine_id());
                // Started with code 2010, the same request code used by kind 9, from the menu's
                // activity.
                vintageMenu.activity.startActivityForResult(intent, 2010);
                return;
            }
            case 9: {
                VintageMenu vintageMenu = (VintageMenu) this.holder;
                UserVintage userVintage = (UserVintage) this.payload;
                int defaultId = VintageMenu.DEFAULT_ID;
                Intent intent = new Intent(view.getContext(), (Class<?>) AddPriceActivity.class);
                intent.putExtra("from", "AnalyzingActivity");
                // The local user-vintage id is passed only when the user vintage has a non-null
                // id; the label id is always passed.
                if (userVintage.getId() != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                intent.putExtra("local_label_id", userVintage.getLocal_label_id());
                vintageMenu.activity.startActivityForResult(intent, 2010);
                return;
            }
            case 10: {
                SummaryTabsAdapter summaryTabsAdapter = (SummaryTabsAdapter) this.holder;
                SummaryTabsAdapter.SummaryViewHolder summaryViewHolder = (SummaryTabsAdapter.SummaryViewHolder) this.payload;
                // User tabs are turned off before the critics tab is selected, so the selection
                // runs with them already disabled.
                summaryTabsAdapter.userTabsEnabled = false;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_SCREEN_ACTION, "Type", "Summary tab: Critics");
                summaryTabsAdapter.selectCriticsTab(summaryViewHolder);
                return;
            }
            case 11: {
                VintageDetailsAdapter vintageDetailsAdapter = (VintageDetailsAdapter) this.holder;
                MerchantBackend merchantBackend = (MerchantBackend) this.payload;
                int defaultPosition = VintageDetailsAdapter.DEFAULT_POSITION;
                vintageDetailsAdapter.openMerchant(merchantBackend);
                return;
            }
            case 12:
                ((ShippingOptionsAdapter) this.holder).listener.onCarrierSelected((CarrierService) this.payload);
                return;
            case 13: {
                FieldTypeListAdapter fieldTypeListAdapter = (FieldTypeListAdapter) this.holder;
                FieldTypeListAdapter.FieldTypeViewHolder fieldTypeViewHolder = (FieldTypeListAdapter.FieldTypeViewHolder) this.payload;
                // The adapter position is first turned into an item index by the adapter's
                // listener, and that index picks the row map whose keys are read.
                Iterator<String> keys = fieldTypeListAdapter.rows.get(fieldTypeListAdapter.listener.toItemIndex(fieldTypeViewHolder.getAdapterPosition())).keySet().iterator();
                // Each key sets RESULT_OK (-1) and asks to finish; since setResult replaces the
                // prior result, a row with several keys returns its last key. An empty row returns
                // nothing and leaves the screen open.
                while (keys.hasNext()) {
                    Intent intent = new Intent();
                    intent.putExtra("ARG_FIELD_KEY", fieldTypeListAdapter.fieldType);
                    intent.putExtra("ARG_SELECTED_KEY", keys.next());
                    fieldTypeListAdapter.activity.setResult(-1, intent);
                    fieldTypeListAdapter.activity.supportFinishAfterTransition();
                }
                return;
            }
            case 14: {
                ShippingOptionAdapter shippingOptionAdapter = (ShippingOptionAdapter) this.holder;
                CarrierService carrierService = (CarrierService) this.payload;
                CarrierHelper.ShippingCallback shippingCallback = shippingOptionAdapter.addressListener;
                // A null callback makes the tap a no-op.
                if (shippingCallback != null) {
                    shippingCallback.onCarrierSelected(carrierService);
                    return;
                }
                return;
            }
            case 15: {
                BaseFragment baseFragment = (BaseFragment) this.holder;
                Banner banner = (Banner) this.payload;
                // The fragment decides what the banner's action does.
                baseFragment.handleAction(banner);
                return;
            }
            case 16:
                // Holder must be an Activity and payload the value-for-money info.
                ValueForMoneyHelper.show((Activity) this.holder, (ValueForMoneyHelper.ValueForMoneyInfo) this.payload);
                return;
            case 17: {
                Context context = (Context) this.holder;
                String countryCode = (String) this.payload;
                // Contexts that are not a FragmentActivity make the tap do nothing.
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    Intent intent = new Intent(fragmentActivity, (Class<?>) InputZipCodeBottomSheetActivity.class);
                    // The country code is optional and is added only when given.
                    if (countryCode != null) {
                        intent.putExtra("countryCode", countryCode);
                    }
                    intent.putExtra("source_string", "Ship-to");
                    intent.putExtra("ARG_FROM_PILL", true);
                    fragmentActivity.startActivity(intent);
                    return;
                }
                return;
            }
            case 18: {
                ActivityFeedAdapter activityFeedAdapter = (ActivityFeedAdapter) this.holder;
                ActivityFeedAdapter.ActivityViewHolder activityViewHolder = (ActivityFeedAdapter.ActivityViewHolder) this.payload;
                ActivityFeedAdapter.ItemClickListener itemClickListener = activityFeedAdapter.listener;
                // A set listener means the feed is shown inside the comment screen: the listener
                // must be a CallbackDispatcher whose target is a CommentFeedActivity, and the tap
                // focuses its comment input and calls showKeyboard with the input's context.
                if (itemClickListener != null) {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) itemClickListener;
                    CommentFeedActivity commentFeedActivity = (CommentFeedActivity) callbackDispatcher.target;
                    commentFeedActivity.commentInput.requestFocus();
                    DateFormatHelper.showKeyboard(commentFeedActivity.commentInput.getContext());
                    return;
                } else if (NetworkUtils.isConnected()) {
                    // mapPosition turns the bound adapter position into the index of the item in
                    // the adapter's data.
                    ActivityItemBase item = activityFeedAdapter.getItem(activityFeedAdapter.mapPosition(activityViewHolder.getBindingAdapterPosition()));
                    ActivityFeedAdapter.openComments(activityViewHolder.itemView.getContext(), item.id);
                    return;
                } else {
                    // Offline, a dialog is shown instead of opening comments.
                    activityFeedAdapter.showNoInternetDialog();
                    return;
                }
            }
            case 19: {
                StoryAdapter storyAdapter = (StoryAdapter) this.holder;
                StoryAdapter.StoryViewHolder storyViewHolder = (StoryAdapter.StoryViewHolder) this.payload;
                // The item is looked up even when a listener is set, though it is used only when
                // there is none.
                ActivityItemBase item = storyAdapter.getItem(storyAdapter.mapPosition(storyViewHolder.getAdapterPosition()));
                // With a listener present this click does nothing here.
                if (storyAdapter.listener == null) {
                    ActivityFeedAdapter.openComments(storyViewHolder.itemView.getContext(), item.id);
                }
                return;
            }
            case 20: {
                UserRatedAdapter userRatedAdapter = (UserRatedAdapter) this.holder;
                UserRatedAdapter.UserRatedViewHolder userRatedViewHolder = (UserRatedAdapter.UserRatedViewHolder) this.payload;
                UserVintage userVintage = userRatedAdapter.findVintageForHolder(userRatedViewHolder);
                FragmentActivity fragmentActivity = userRatedAdapter.activity;
                QuantityPickerLauncher quantityPickerLauncher = new QuantityPickerLauncher(fragmentActivity);
                quantityPickerLauncher.vintageId = userVintage.getVintage_id();
                quantityPickerLauncher.requestedVintageId = userVintage.getVintage_id();
                // The source is NOTIFICATION_CENTER when the adapter is active and NEWSFEED
                // otherwise.
                quantityPickerLauncher.sourceString = (userRatedAdapter.active ? BandSource.NOTIFICATION_CENTER : BandSource.NEWSFEED).value;
                quantityPickerLauncher.launch();
                return;
            }
            case 21: {
                UserRatedGroupSection userRatedGroupSection = (UserRatedGroupSection) this.holder;
                UserRatedGroupSection.GroupViewHolder groupViewHolder = (UserRatedGroupSection.GroupViewHolder) this.payload;
                int groupViewType = UserRatedGroupSection.GROUP_VIEW_TYPE;
                int adapterPosition = groupViewHolder.getAdapterPosition();
                // A negative position means the holder no longer has an adapter position, so there
                // is nothing to open.
                if (adapterPosition < 0) {
                    return;
                }
                GroupedActivities groupedActivities = (GroupedActivities) userRatedGroupSection.getItem(userRatedGroupSection.mapPosition(adapterPosition)).getObject();
                List<ActivityItem> activityItems = groupedActivities.activityItems;
                // A group without activity items opens nothing, even if it has a story.
                if (activityItems.isEmpty()) {
                    return;
                }
                ArrayList activityItemIds = new ArrayList();
                ActivityItemBase story = groupedActivities.story;
                // The story id, when present, goes first, followed by the item ids in order; for
                // story 9 and items 4 and 6 the list is 9, 4, 6.
                if (story != null) {
                    activityItemIds.add(Long.valueOf(story.id));
                }
                Iterator<ActivityItem> items = activityItems.iterator();
                while (items.hasNext()) {
                    activityItemIds.add(Long.valueOf(items.next().id));
                }
                Intent intent = new Intent();
                // The target screen is named by class string, not by a class reference.
                intent.setClassName(view.getContext(), "com.soltator.activities.ActivitiesActivity");
                intent.putExtra("activity_item_ids", activityItemIds);
                userRatedGroupSection.activity.startActivity(intent);
                return;
            }
            case 22: {
                StyleDetailActivity styleDetailActivity = (StyleDetailActivity) this.holder;
                WineStyle wineStyle = (WineStyle) this.payload;
                int defaultPosition = StyleDetailActivity.DEFAULT_POSITION;
                String name = wineStyle.getName();
                // Opens the friends rank list sized by the friends ranking total, so the user
                // style must have a friends ranking with a total.
                styleDetailActivity.openRankList(styleDetailActivity.userWineStyle.getFriendsRanking().getTotal().intValue(), name, "friends");
                return;
            }
            case 23: {
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) this.holder;
                ExploreResultsAdapter.FilterHeaderHolder filterHeaderHolder = (ExploreResultsAdapter.FilterHeaderHolder) this.payload;
                int flagNone = ExploreResultsAdapter.FLAG_NONE;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Open");
                PopupMenu popupMenu = new PopupMenu(exploreResultsAdapter.activity, filterHeaderHolder.sortText, 0);
                Menu menu = popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(com.soltator.elbevik.R.menu.we_sort_options, menu);
                // The best-picks sort option is shown only when the adapter tracks impressions;
                // otherwise it keeps the visibility set in the menu resource.
                if (exploreResultsAdapter.trackImpressions) {
                    MenuItem findItem = menu.findItem(com.soltator.elbevik.R.id.action_best_picks);
                    if (findItem != null) {
                        findItem.setVisible(true);
                    }
                }
                popupMenu.setOnMenuItemClickListener(new com.facebook.appevents.ml.a_2(exploreResultsAdapter, 25));
                popupMenu.show();
                return;
            }
            case 24: {
                OrderHistoryAdapter2 orderHistoryAdapter2 = (OrderHistoryAdapter2) this.holder;
                PurchaseOrder purchaseOrder = (PurchaseOrder) this.payload;
                // Event arguments alternate between name and value.
                Serializable[] serializableArr = {"Screen", "Orders Overview", "Order id", purchaseOrder.id};
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_ORDER_DETAILS, serializableArr);
                Fragment fragment = orderHistoryAdapter2.fragment;
                String purchaseId = purchaseOrder.id;
                Date defaultDate = OrderUtils.DEFAULT_DATE;
                Intent intent = new Intent(fragment.getActivity(), OrderHistoryDetailsActivity.class);
                intent.putExtra("purchase_id", purchaseId);
                // Started from the fragment with code 4554, so the fragment receives the result.
                fragment.startActivityForResult(intent, 4554);
                return;
            }
            case 25: {
                WinePreferenceAdapter winePreferenceAdapter = (WinePreferenceAdapter) this.holder;
                WinePreferenceAdapter.WinePreferenceViewHolder winePreferenceViewHolder = (WinePreferenceAdapter.WinePreferenceViewHolder) this.payload;
                int defaultType = WinePreferenceAdapter.DEFAULT_TYPE;
                int adapterPosition = winePreferenceViewHolder.getAdapterPosition();
                ObjectTypeId objectTypeId = ObjectTypeId.STYLE;
                // Rows map to types by position: 1 is REGION, 2 is GRAPE, and every other
                // position, including 0, is STYLE.
                if (adapterPosition != 1) {
                    if (adapterPosition == 2) {
                        objectTypeId = ObjectTypeId.GRAPE;
                    }
                } else {
                    objectTypeId = ObjectTypeId.REGION;
                }
                // itemsByType must hold an entry for the chosen type, or reading its type fails.
                WinePreferenceAdapter.WinePreferenceItem winePreferenceItem = winePreferenceAdapter.itemsByType.get(objectTypeId);
                // The shared intro flag is cleared before the preferences screen starts.
                UserPreferenceActivity.introEnabled = false;
                Intent intent = new Intent(winePreferenceAdapter.activity, (Class<?>) UserPreferenceActivity.class);
                intent.putExtra("object_type", winePreferenceItem.type);
                intent.putExtra("fragment_type", winePreferenceAdapter.callback);
                winePreferenceAdapter.activity.startActivity(intent);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Country", SessionManager.getCountryCode(), "Club ID", winePreferenceAdapter.clubId, "Type", "Signup", "Page", winePreferenceAdapter.pageName, "Action", "Open preferences");
                return;
            }
            case 26: {
                GrapeListAdapter grapeListAdapter = (GrapeListAdapter) this.holder;
                Grape grape = (Grape) this.payload;
                Intent intent = new Intent(grapeListAdapter.context, (Class<?>) GrapePageDetailActivity.class);
                intent.putExtra("object_id", grape.getId());
                grapeListAdapter.context.startActivity(intent);
                return;
            }
            case 27: {
                TakeQuizBandAdapter takeQuizBandAdapter = (TakeQuizBandAdapter) this.holder;
                TakeQuizBand takeQuizBand = (TakeQuizBand) this.payload;
                Intent intent = new Intent(takeQuizBandAdapter.context, (Class<?>) QuizActivity.class);
                intent.putExtra("ARG_ADVENTURE_ID", takeQuizBand.adventureId);
                intent.putExtra("ARG_CHALLENGE", takeQuizBand.challenge);
                intent.putExtra("ARG_CHAPTER_ID", takeQuizBand.chapterId);
                takeQuizBandAdapter.context.startActivity(intent);
                // The event is logged after the quiz screen is started.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ADVENTURE_CHAPTER_ACTION, "action", "take_quiz", "adventure_id", takeQuizBand.adventureId, "chapter_id", takeQuizBand.chapterId);
                return;
            }
            case 28: {
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) this.holder;
                final Review review = (Review) this.payload;
                ((CheckBox) ((ButtonBarBinding) reviewViewHolder.binding.secondaryView).frameView).isChecked();
                // the action only runs once the user is allowed to act
                GuestVerificationGate.requireRegistration(reviewViewHolder.activity3, () -> {
                    if (reviewViewHolder.listener != null) {
                        reviewViewHolder.listener.onDefaultIconClick(review);
                    }
                });
                return;
            }
            default: {
                // Same as kind 3: hides the show-more row at most once and reveals the rows past
                // the first three.
                ShowMoreAdapter showMoreAdapter = (ShowMoreAdapter) this.holder;
                ItemsAdapter itemsAdapter = (ItemsAdapter) this.payload;
                if (showMoreAdapter.showing.getAndSet(false)) {
                    showMoreAdapter.notifyBinderItemRemoved(0);
                }
                itemsAdapter.expanded = true;
                itemsAdapter.notifyBinderItemRangeInserted(3, itemsAdapter.getTotalCount() - 3);
                return;
            }
        }
    }
}
