/*
 * Shows a home feed in a RecyclerView through a HomeFeedAdapter whose band source comes from an
 * optional argument, and fetches content widgets whose passing entries are merged into the adapter
 * as sorted campaigns. A country or state preference change only sets pendingRefresh; the list is
 * redrawn on the next MarketRefreshEvent, and pull-to-refresh redraws it after a delay. The api,
 * prefs and user fields are not assigned here and must be set before onCreate, which uses all
 * three. An onboarding bottom sheet is collapsed or locked expanded by updateOnboardingSheet,
 * which also runs from a listener kept in ActivityStateRegistry.
 */
package app.elbevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.elbevik.R;
import com.soltator.elbevik.fragments.OnboardingMessagesFragment;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.LoadPriceRangeWorker;

import app.campaign2.BandSource;
import app.campaign.ActivityStateRegistry;
import app.campaign.OnboardingCampaign;
import app.net.interceptors.SessionManager;
import decorations.SpacingItemDecoration;
import handlers.DelayedHandler;

import java.util.Comparator;
import java.util.List;

import app.campaign2.ImpressionTracker;
import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.TrackingScreen;
import app.campaign2.VoucherCodeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.MarketRefreshEvent;
import app.events.OnboardingEvent;
import app.events.ShoppingCartEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.market2.CampaignSortKey;
import app.market2.HomeFeedAdapter;

public class MarketListFragment extends Fragment {

    /**
     * Created in onCreate; the widget response callback adds campaigns to it while holding its
     * monitor.
     */
    public HomeFeedAdapter adapter;
    /**
     * Shared by onResume and both event handlers, so every impression pass in this class goes
     * through one tracker.
     */
    public final ImpressionTracker impressionTracker = new ImpressionTracker();

    public RecyclerView recyclerView;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The host activity, cast in onAttach and added to the list in onCreateView.
     */
    public RecyclerView.OnItemTouchListener itemTouchListener;

    public View rootView; // The fragment's root view.

    /**
     * Set by PreferenceChangeListener and cleared after the next MarketRefreshEvent has refreshed
     * the list.
     */
    public boolean pendingRefresh;
    /**
     * Runs the delayed swipe refresh, the spinner stop and the delayed onboarding redraw.
     */
    public final DelayedHandler delayedTasks = new DelayedHandler();

    public SoltatorGoRestInterface api;
    public PreferenceChangeListener preferenceListener;
    public PrefsHelper user;

    public SharedPreferences prefs;

    /**
     * Assigned in onCreateView and null before that, which is why the onboarding code checks it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public View shadowView;

    public Group dragHandleGroup;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Kept in a field so onDestroy removes the same instance onCreate added; a fresh method
     * reference would be a different object and would not be found in the list.
     */
    private final Runnable onboardingListener = this::updateOnboardingSheet;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a clearer message when the host activity does not implement the
            // touch listener.
            itemTouchListener = (RecyclerView.OnItemTouchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement RecyclerView.OnItemTouchListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        preferenceListener = new PreferenceChangeListener();
        // prefs must already be set here or this throws; the listener is unregistered again in
        // onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

        SearchSectionType preselectedTopShopKey = null;
        // Without a top_shop_item argument the key stays null and the adapter gets a null source.
        if (getArguments() != null && getArguments().containsKey("top_shop_item"))
            preselectedTopShopKey = (SearchSectionType) getArguments().getSerializable("top_shop_item");

        final FragmentActivity activity = getActivity();
        BandSource source = null;
        // Maps by ordinal, so the result depends on the declaration order of SearchSectionType:
        // ordinal 4 gives SUPER_CARD_TOPLIST, and any ordinal above 18 leaves source null.
        if (preselectedTopShopKey != null) switch (preselectedTopShopKey.ordinal()) {
            case 0:
                source = BandSource.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST;
                break;
            case 1:
                source = BandSource.SUPER_CARD_WORTH_TASTING_AGAIN;
                break;
            case 2:
                source = BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL;
                break;
            case 3:
                source = BandSource.SUPER_CARD_NUMBER_ONE_WINE;
                break;
            case 4:
                source = BandSource.SUPER_CARD_TOPLIST;
                break;
            case 5:
                source = BandSource.SUPER_CARD_ML_RECOMMENDATION;
                break;
            case 6:
                source = BandSource.SUPER_CARD_FAVORITE_REGIONAL_STYLE;
                break;
            case 7:
                source = BandSource.HANDPICKED_SOLTATOR_OFFERS;
                break;
            case 8:
                source = BandSource.COMPUTATIONAL_TOP_LISTS;
                break;
            case 9:
                source = BandSource.WORTH_TASTING_AGAIN;
                break;
            case 10:
                source = BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;
                break;
            case 11:
                source = BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED;
                break;
            case 12:
                source = BandSource.FRIENDS_FAVORITES;
                break;
            case 13:
                source = BandSource.WINES_FROM_YOUR_WISH_LIST;
                break;
            case 14:
                source = BandSource.CELLAR;
                break;
            case 15:
                source = BandSource.BESTSELLERS;
                break;
            case 16:
                source = BandSource.STYLE_TASTE_PREFERENCE;
                break;
            case 17:
                source = BandSource.REGION_TASTE_PREFERENCE;
                break;
            case 18:
                source = BandSource.GRAPE_TASTE_PREFERENCE;
                break;
            default:
                break;
        }
        adapter = new HomeFeedAdapter(activity, source);

        // Must follow the adapter's creation, because the response callback writes into
        // adapter.pendingCampaigns.
        loadContentWidgets();

        // onDestroy removes only this listener, so other listeners registered there stay.
        ActivityStateRegistry.getInstance().listeners.add(onboardingListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_merchandizing, container, false);
        shadowView = rootView.findViewById(R.id.shadow);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.market_list);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 24));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(itemTouchListener);

        if (swipeRefreshLayout != null) {
            // The list refresh starts 2000 ms after the pull, and refreshList stops the spinner
            // another 2000 ms later, so the spinner shows for about 4 s.
            swipeRefreshLayout.setOnRefreshListener(() -> delayedTasks.postDelayed(this::refreshList, 2000));
        }

        final View bottomSheet = rootView.findViewById(R.id.bottom_sheet_container);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The offset runs from 0 when collapsed to 1 when expanded, so the shadow fades in
                // as the sheet opens.
                shadowView.setAlpha(slideOffset);
            }
        });
        dragHandleGroup = rootView.findViewById(R.id.drag_handle_group);
        // Called only after bottomSheetBehavior and dragHandleGroup are set, since both are used
        // there.
        updateOnboardingSheet();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Stops ActivityStateRegistry from calling updateOnboardingSheet after the fragment is
        // destroyed.
        ActivityStateRegistry.getInstance().listeners.remove(onboardingListener);

        if (preferenceListener != null)
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroy();
    }

    /**
     * Being sticky, the latest OnboardingEvent is also delivered at registration in onStart;
     * removing it keeps later onStart calls from replaying it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(final OnboardingEvent event) {
        // Remove the sticky event.
        EventBus.getDefault().removeStickyEvent(event);

        // Delay execution by the long animation time.
        delayedTasks.postDelayed(() -> {
            if (adapter != null) adapter.notifyDataSetChanged();
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MarketRefreshEvent event) {
        // Example: a country change sets pendingRefresh, so the next event redraws the list,
        // schedules the price range worker, re-tracks impressions and clears the flag; a second
        // event with no new preference change does nothing.
        if (pendingRefresh && adapter != null) {
            refreshList();
            LoadPriceRangeWorker.schedule(true);
            pendingRefresh = false;
            impressionTracker.trackImpressions(TrackingScreen.MARKET, getActivity(), recyclerView, rootView, 0.0f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShoppingCartEvent event) {
        // Cart changes re-run impression tracking with the same arguments as onResume.
        impressionTracker.trackImpressions(TrackingScreen.MARKET, getActivity(), recyclerView, rootView, 0.0f);
    }

    @Override
    public final void onResume() {
        super.onResume();
        impressionTracker.trackImpressions(TrackingScreen.MARKET, getActivity(), recyclerView, rootView, 0.0f);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so a MarketRefreshEvent posted while
        // stopped is not delivered and pendingRefresh stays set until a later one.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Only flags the list; the actual refresh waits for a MarketRefreshEvent handled on the main
     * thread.
     */
    public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            // A country or state change marks the list for a refresh.
            if ("pref_key_country".equals(key) || "pref_key_state".equals(key))
                pendingRefresh = true;
        }
    }

    // Bazooka cards for merchandizing fragment.
    public final void loadContentWidgets() {
        final VoucherCodeManager voucherCodeManager = new VoucherCodeManager(user, prefs);
        // Requests only these three types, the same ones the response loop handles.
        String[] campaignTypes = {ContentWidget.CampaignType.bazooka.name(), ContentWidget.CampaignType.article.name(),
                ContentWidget.CampaignType.campaign_coupon_bazooka.name()};
        // The preview flag is sent as 1 when the remote config value is 1 and as null otherwise,
        // along with the current state code.
        api.getActiveWidgetsContent("for_you",
                (int) RemoteConfigManager2.getInstance().getLong("soltator_cms_preview_show") == 1 ? 1 : null, TextUtils.join(",", campaignTypes), SessionManager.getStateCode()).enqueue(new Callback<List<ContentWidget>>() {
            @Override
            public void onResponse(Call<List<ContentWidget>> call, Response<List<ContentWidget>> response) {
                if (response.isSuccessful()) {
                    List<ContentWidget> contentWidgets = response.body();
                    // A failed response, a null body or an empty list adds nothing.
                    if (contentWidgets != null && !contentWidgets.isEmpty()) {
                        for (ContentWidget contentWidget : contentWidgets) {
                            MerchandizingCampaign mcampaign = null;
                            // Widgets failing conditionCheck leave mcampaign null and are skipped.
                            if (contentWidget.conditionCheck(user, prefs)) {
                                if (ContentWidget.CampaignType.bazooka.equals(contentWidget.type) || ContentWidget.CampaignType.article.equals(contentWidget.type)) {
                                    mcampaign = contentWidget.mapContentWidgetToMerchandizingCampaign();
                                } else if (ContentWidget.CampaignType.campaign_coupon_bazooka.equals(contentWidget.type)) {
                                    VoucherCode voucherCode = VoucherCodeManager.VoucherCodeFactory.fromContentWidget(contentWidget);
                                    // A coupon widget is mapped only when its code differs from
                                    // the voucher already active, so an active code is not offered
                                    // again.
                                    if (!voucherCodeManager.matchesActiveVoucher(voucherCode.voucherCode))
                                        mcampaign = contentWidget.mapContentWidgetToMerchandizingCampaign();
                                }
                            }
                            if (mcampaign != null) {
                                HomeFeedAdapter feedAdapter = adapter;
                                // Each accepted widget is added, the whole pending list is
                                // re-sorted by CampaignSortKey and placed again; with three
                                // accepted widgets placeCampaigns runs three times, with one, two
                                // and three campaigns. pendingCampaigns is not cleared here, so
                                // entries from earlier loads stay in it.
                                synchronized (feedAdapter) {
                                    feedAdapter.pendingCampaigns.add(mcampaign);
                                    feedAdapter.pendingCampaigns.sort(Comparator.comparingInt(new CampaignSortKey()));
                                    feedAdapter.placeCampaigns(feedAdapter.pendingCampaigns);
                                }
                            }
                        }
                    }
                }
            }

            // Failures are dropped, leaving the feed without widget campaigns.
            @Override
            public void onFailure(Call<List<ContentWidget>> call, Throwable t) {
            }
        });
    }

    /**
     * Does nothing before onCreateView has set recyclerView; the redraw is posted to the view's
     * queue rather than run inline.
     */
    public final synchronized void refreshList() {
        if (recyclerView != null) {
            recyclerView.post(adapter::notifyDataSetChanged);

            if (swipeRefreshLayout != null) {
                // Stop the refreshing spinner after 2s.
                delayedTasks.postDelayed(
                        () -> swipeRefreshLayout.setRefreshing(false),
                        2000
                );
            }
        }
    }

    /**
     * Locks the sheet in the expanded state with dragging off and the drag handle gone, so it
     * cannot be pulled down.
     */
    private void hideBottomSheet() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setDraggable(false);
            dragHandleGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A disabled registry, an onboarding that should not show or a missing sheet behaviour locks
     * the sheet expanded; a fragment being removed is left untouched.
     */
    private void updateOnboardingSheet() {
        if (ActivityStateRegistry.getInstance().enabled) {
            if (!isRemoving()) {
                if (OnboardingCampaign.shouldShowOnboarding() && bottomSheetBehavior != null) {
                    try {
                        // Adding the fragment may fail with an IllegalStateException, which leaves the sheet as it is.
                        FragmentManager fm = getChildFragmentManager();
                        if (fm.findFragmentById(R.id.onboarding_messages_fragment_container_view) == null) {
                            FragmentTransaction ft = fm.beginTransaction();
                            // An OnboardingMessagesFragment is added only when the container holds none.
                            ft.add(R.id.onboarding_messages_fragment_container_view, new OnboardingMessagesFragment());
                            ft.commit();
                        }
                    } catch (IllegalStateException ignored) {
                        return;
                    }
                    // Runs only when the onboarding content is present or was added.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheetBehavior.setDraggable(true);
                    dragHandleGroup.setVisibility(View.VISIBLE);
                } else {
                    hideBottomSheet();
                }
            }
        } else {
            hideBottomSheet();
        }
    }
}
