/*
 * Drives a home feed RecyclerView built from bands. items holds one BandSource per row, and the
 * binder registered for each type keeps the per-row data, so addItem, clearItems and the removals
 * change both together. The constructor registers every band, computes viewTypeOrder and appends a
 * LOADING row. New rows go before that loading row through getInsertPosition. Merchandizing
 * campaigns are placed relative to the shop title or the super card rows, or held in
 * pendingCampaigns until removeLoadingItem appends them. List edits mostly lock the adapter, and
 * load results reach the UI through mainHandler or the RecyclerView's post queue.
 */
package app.market2;
import dagger.hilt.EntryPoints;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.callback.ResultCallback;
import app.campaign2.PrefsHelper;
import app.campaign2.SmartOrderManager;
import app.database.DatabaseHelper;
import app.dispatch2.MultiTaskRunnable;
import app.dispatch4.ActionRunnable;
import app.market.band.BazookaBand;
import app.market.band.BestsellersBand;
import app.market.band.CampaignCouponSection;
import app.market.band.CellarBand;
import app.market.band.EditorialArticleBand;
import app.market.band.ExploreSomethingNewBand;
import app.market.band.FeedbackThanksSection;
import app.market.band.FriendsFavoritesBand;
import app.market.band.GrapeSection;
import app.market.band.HandpickedOffersBand;
import app.market.band.LastCardBand;
import app.market.band.LoadingBand;
import app.market.band.MerchandizingMixedCaseBand;
import app.market.band.MerchandizingWineBand;
import app.market.band.MerchandizingWineBand2;
import app.market.band.MerchantCartBand;
import app.market.band.MixedCasesSection;
import app.market.band.OffersSubscribeBand;
import app.market.band.PreferenceListBand;
import app.market.band.PreferenceSuggestionsBand;
import app.market.band.PriceAgentTopListBand;
import app.market.band.RecommendedForYouBand;
import app.market.band.ReferralBanner;
import app.market.band.RegionSection;
import app.market.band.RestockBand;
import app.market.band.ShopTitleBand;
import app.market.band.SimilarWinesLastRatedBand;
import app.market.band.SimilarWinesLastScannedBand;
import app.market.band.StyleSection;
import app.market.band.SuperCardAdapter;
import app.market.band.SuperCardBestSoltatorDeal;
import app.market.band.SuperCardFavoriteRegionalStyle;
import app.market.band.SuperCardMlRecommendation;
import app.market.band.SuperCardNumberOneBand;
import app.market.band.SuperCardTopListBand;
import app.market.band.SuperCardWorthTastingAgainBand;
import app.market.band.TakeoverExploreBand;
import app.market.band.TastePreferenceBand;
import app.market.band.TopBand;
import app.market.band.TopListsSection;
import app.market.band.IxdaTixBand;
import app.market.band.WishListSuperCardBand;
import app.market.band.WishlistBand;
import app.market.bands.BaseBandAdapter;
import app.tasks.DeferredAction;

import com.soltator.CoreApplication;
import com.soltator.SingleThreadExecutor;
import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import org.greenrobot.greendao.query.QueryBuilder;

import app.market.context.BandContext;
import binders.BaseDataBinder;
import di.AppComponent;
import handlers.DelayedHandler;
import util.BitmaskUtil;
import app.campaign2.BandSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"FieldCanBeLocal", "ForLoopReplaceableByForEach"})
public final class HomeFeedAdapter extends BandContext implements ResultCallback {
    public static final int DEFAULT_VALUE = 0;
    private static final int INIT_ITEMS_CAPACITY = 20;
    public final MixedCasesSection mixedCases;
    public final TakeoverExploreBand takeOverExplore;
    public final IxdaTixBand ixdaTixBanner;
    public final ReferralBanner referralBanner;
    public final SuperCardTopListBand tasteSection;
    public final SuperCardNumberOneBand preferenceSection;
    public final WishListSuperCardBand editorialSection;
    public final SuperCardWorthTastingAgainBand merchandizingSection;
    public final SuperCardFavoriteRegionalStyle campaignSection;
    public final SuperCardMlRecommendation exploreSection;
    public final SuperCardBestSoltatorDeal recommendedSection;
    // One entry per visible row, in display order. The matching data object lives in the list of
    // the band binder registered for that type, not here.
    public final ArrayList<BandSource> items = new ArrayList<>(INIT_ITEMS_CAPACITY);
    // Handler on the main looper. SectionCallback uses it to bring load results back to the UI
    // thread.
    public final DelayedHandler mainHandler = new DelayedHandler(Looper.getMainLooper());
    public BandSource sourceType;
    // Set in onAttachedToRecyclerView and null until the adapter is attached.
    public RecyclerView recyclerView;
    // Set by AddMoreCallback once an add-more row has been inserted, so that the next request
    // removes a row before inserting.
    public boolean addMoreShown;
    // Band types still to come. removeLoadingItem drops the trailing row only once this list is
    // empty.
    public ArrayList<BandSource> viewTypeOrder;
    // Campaigns not yet placed. flushPendingCampaigns appends them at the end of the feed and then
    // empties this list.
    public final ArrayList<MerchandizingCampaign> pendingCampaigns = new ArrayList<>(10);
    public PrefsHelper remoteConfig;
    // Receives the DeferredAction tasks from scheduleRefresh and the CallbackRunnable from
    // onSuccess.
    public SingleThreadExecutor executor;

    // Registers one binder per band type, keyed by the BandSource that addItem later passes to
    // binderFor. Every type a row can carry must therefore be registered here before a row of that
    // type is inserted.
    public HomeFeedAdapter(FragmentActivity activity, BandSource sourceType) {

        // Stable ids depend on getItemId, which builds each id from the row's view type and its
        // index within its band.
        setHasStableIds(true);

        // SuperCardAdapter keeps static state shared by every instance. It is reset here so a new
        // feed does not reuse cards or reviews cached by an earlier one.
        SuperCardAdapter.countryManager = null;
        SuperCardAdapter.cardCache.clear();
        SuperCardAdapter.reviewsByCardKey.clear();

        remoteConfig = EntryPoints.get(CoreApplication.instance, AppComponent.class).prefsHelper();

        executor = new SingleThreadExecutor();

        this.sourceType = sourceType;

        LoadingBand loadingSection = new LoadingBand(this, this);
        registerBinder(BandSource.LOADING, loadingSection);


        ixdaTixBanner = new IxdaTixBand(this, activity);
        registerBinder(BandSource.WINE_CLUB_BANNER, ixdaTixBanner);

        referralBanner = new ReferralBanner(this, activity);
        registerBinder(BandSource.REFERRAL_BANNER, referralBanner);

        BazookaBand bazookaSection = new BazookaBand(this, activity);
        registerBinder(BandSource.BAZOOKA, bazookaSection);

        TopBand topSection = new TopBand(this, activity);
        registerBinder(BandSource.TOP_BAND, topSection);

        MerchandizingMixedCaseBand mixedCase = new MerchandizingMixedCaseBand(this, activity);
        registerBinder(BandSource.MERCHANDIZING_MIXED_CASE, mixedCase);

        ShopTitleBand shopTitleSection = new ShopTitleBand(this);
        registerBinder(BandSource.SHOP_TITLE, shopTitleSection);

        mixedCases = new MixedCasesSection(this, activity);
        registerBinder(BandSource.MIXED_CASES, mixedCases);

        EditorialArticleBand editorialArticleSection = new EditorialArticleBand(this, activity);
        registerBinder(BandSource.EDITORIAL_ARTICLE, editorialArticleSection);

        CampaignCouponSection campaignCouponSection = new CampaignCouponSection(this);
        registerBinder(BandSource.CAMPAIGN_COUPON_BAZOOKA, campaignCouponSection);

        // Editor notes are disabled only when the returned string is exactly "off". Any other
        // value, or null, keeps them enabled.
        final boolean isEditorialsNotesOFF = "off".equals(remoteConfig.getString("editors_notes"));


        // Each super card band is keyed by its own tracking type rather than by a fixed BandSource
        // constant.
        editorialSection = new WishListSuperCardBand(this, activity, isEditorialsNotesOFF);
        registerBinder(editorialSection.getBandTrackingType(), editorialSection);

        merchandizingSection = new SuperCardWorthTastingAgainBand(this, activity, isEditorialsNotesOFF);
        registerBinder(merchandizingSection.getBandTrackingType(), merchandizingSection);

        campaignSection = new SuperCardFavoriteRegionalStyle(this, activity, isEditorialsNotesOFF);
        registerBinder(campaignSection.getBandTrackingType(), campaignSection);

        exploreSection = new SuperCardMlRecommendation(this, activity, isEditorialsNotesOFF);
        registerBinder(exploreSection.getBandTrackingType(), exploreSection);

        recommendedSection = new SuperCardBestSoltatorDeal(this, activity, isEditorialsNotesOFF);
        registerBinder(recommendedSection.getBandTrackingType(), recommendedSection);

        tasteSection = new SuperCardTopListBand(this, activity, isEditorialsNotesOFF);
        registerBinder(tasteSection.getBandTrackingType(), tasteSection);

        preferenceSection = new SuperCardNumberOneBand(this, activity, isEditorialsNotesOFF);
        registerBinder(preferenceSection.getBandTrackingType(), preferenceSection);

        CellarBand cellarSection = new CellarBand(this, activity);
        registerBinder(BandSource.CELLAR, cellarSection);

        TopListsSection preferenceListSection = new TopListsSection(this, activity);
        registerBinder(BandSource.COMPUTATIONAL_TOP_LISTS, preferenceListSection);

        SimilarWinesLastScannedBand similarWinesLastScannedSection = new SimilarWinesLastScannedBand(this, activity);
        registerBinder(BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED, similarWinesLastScannedSection);

        RecommendedForYouBand recommendedForYouSection = new RecommendedForYouBand(this, activity);
        registerBinder(BandSource.RECOMMENDED_FOR_YOU, recommendedForYouSection);

        HandpickedOffersBand recommendedOffersSection = new HandpickedOffersBand(this, activity);
        registerBinder(BandSource.HANDPICKED_SOLTATOR_OFFERS, recommendedOffersSection);

        WishlistBand wishlistSection = new WishlistBand(this, activity);
        registerBinder(BandSource.WINES_FROM_YOUR_WISH_LIST, wishlistSection);

        SimilarWinesLastRatedBand similarWinesLastRatedSection = new SimilarWinesLastRatedBand(this, activity);
        registerBinder(BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS, similarWinesLastRatedSection);

        RestockBand restockSection = new RestockBand(this, activity);
        registerBinder(BandSource.WORTH_TASTING_AGAIN, restockSection);

        FriendsFavoritesBand friendsFavoritesSection = new FriendsFavoritesBand(this, activity);
        registerBinder(BandSource.FRIENDS_FAVORITES, friendsFavoritesSection);

        BestsellersBand bestsellersSection = new BestsellersBand(this, activity);
        registerBinder(BandSource.BESTSELLERS, bestsellersSection);

        OffersSubscribeBand offersSubscribeSection = new OffersSubscribeBand(this);
        registerBinder(BandSource.OFFERS_SUBSCRIBE, offersSubscribeSection);

        TastePreferenceBand styleSection = new StyleSection(this, activity);
        registerBinder(styleSection.getBandTrackingType(), styleSection);

        TastePreferenceBand grapeSection = new GrapeSection(this, activity);
        registerBinder(grapeSection.getBandTrackingType(), grapeSection);

        TastePreferenceBand regionSection = new RegionSection(this, activity);
        registerBinder(regionSection.getBandTrackingType(), regionSection);

        PreferenceListBand oldPreferenceListSection = new PreferenceListBand(this, activity);
        registerBinder(BandSource.PREFERENCE_LIST, oldPreferenceListSection);

        PreferenceSuggestionsBand preferenceSuggestionsSection = new PreferenceSuggestionsBand(this, activity);
        registerBinder(BandSource.PREFERENCE_SUGGESTIONS, preferenceSuggestionsSection);

        EventTracker.EventName eventName = EventTracker.EventName.APP_LAUNCH;

        ExploreSomethingNewBand exploreSomethingNewSection = new ExploreSomethingNewBand(this, activity);
        registerBinder(BandSource.EXPLORE_SOMETHING_NEW, exploreSomethingNewSection);

        PriceAgentTopListBand priceAgentTopListSection = new PriceAgentTopListBand(this, activity);
        registerBinder(BandSource.PRICE_AGENT_TOP_LIST, priceAgentTopListSection);

        LastCardBand lastCardSection = new LastCardBand(this);
        registerBinder(BandSource.LAST_CARD, lastCardSection);

        takeOverExplore = new TakeoverExploreBand(this, activity);
        registerBinder(BandSource.TAKE_OVER_EXPLORE, takeOverExplore);

        MerchandizingWineBand exploreSection = new MerchandizingWineBand(this, activity);
        registerBinder(BandSource.EXPLORE, exploreSection);

        MerchandizingWineBand2 vintageListBand = new MerchandizingWineBand2(this, activity);
        registerBinder(BandSource.VINTAGE_LIST, vintageListBand);

        FeedbackThanksSection feedbackThanksSection = new FeedbackThanksSection(this);
        registerBinder(BandSource.THANKS_FOR_YOUR_FEEDBACK, feedbackThanksSection);

        MerchantCartBand sectionMerchantCart = new MerchantCartBand(this, activity);
        registerBinder(BandSource.ADD_MORE_FROM_MERCHANT, sectionMerchantCart);


        // buildViewTypeOrder reads remoteConfig, so it runs only after remoteConfig has been
        // assigned. The loading row then becomes the only row, at position 0.
        viewTypeOrder = buildViewTypeOrder(sourceType);
        synchronized (this) {
            addItem(getItemCount(), BandSource.LOADING, null);
        }
    }


    // Returns a new mutable list on each call, so callers may shuffle it or remove from it without
    // affecting later calls.
    public static ArrayList<BandSource> getDefaultViewTypes() {
        return new ArrayList<>(Arrays.asList(
                BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED,
                BandSource.COMPUTATIONAL_TOP_LISTS,
                BandSource.WINES_FROM_YOUR_WISH_LIST,
                BandSource.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS,
                BandSource.WORTH_TASTING_AGAIN,
                BandSource.FRIENDS_FAVORITES,
                BandSource.STYLE_TASTE_PREFERENCE,
                BandSource.GRAPE_TASTE_PREFERENCE,
                BandSource.REGION_TASTE_PREFERENCE,
                BandSource.EXPLORE_SOMETHING_NEW,
                BandSource.PRICE_AGENT_TOP_LIST,
                BandSource.BESTSELLERS,
                BandSource.EDITORIAL_TOP_LISTS,
                BandSource.HANDPICKED_SOLTATOR_OFFERS
        ));
    }
    // Takes the first occurrence of each super card type in the rows and returns the smallest such
    // index, or -1 when no super card row exists. For example, super cards at rows 4 and 7 give 4.
    public static int findMinIndex(ArrayList<BandSource> items) {
        ArrayList<Integer> indexes = new ArrayList<>();

        for (BandSource source : (ArrayList<BandSource>) BandSource.getSuperCardTypes()) {
            int index = items.indexOf(source);
            if (index != -1) {
                indexes.add(index);
            }
        }

        return !indexes.isEmpty() ? Collections.min(indexes) : -1;
    }

    // Performs the same scan as findMinIndex but returns the largest first-occurrence index. Super
    // cards at rows 4 and 7 give 7; with none present the result is -1.
    public static int findMaxIndex(ArrayList<BandSource> items) {
        ArrayList<Integer> indexes = new ArrayList<>();

        for (BandSource source : (ArrayList<BandSource>) BandSource.getSuperCardTypes()) {
            int index = items.indexOf(source);
            if (index != -1) {
                indexes.add(index);
            }
        }

        return !indexes.isEmpty() ? Collections.max(indexes) : -1;
    }

    // Builds the band order in one of two ways, depending on the smart order setting: an
    // interaction-driven order over all band types, or the stored SmartOrder ranking. Both
    // branches move sourceType to the front when it is given, put OFFERS_SUBSCRIBE right after
    // HANDPICKED_SOLTATOR_OFFERS and end with LAST_CARD.
    public final ArrayList<BandSource> buildViewTypeOrder(BandSource sourceType) {
        BandSource lastSection = BandSource.LAST_CARD;
        BandSource handPicked = BandSource.HANDPICKED_SOLTATOR_OFFERS;
        BandSource subscription = BandSource.OFFERS_SUBSCRIBE;
        boolean isEnabledSmartOrder = BitmaskUtil.matches(1, SmartOrderManager.getSmartOrderSetting(remoteConfig));

        if (isEnabledSmartOrder) {
            // Starts from every BandSource value and drops the loading, top, campaign, banner,
            // takeover and add-more types, so none of them is part of this order.
            ArrayList<BandSource> scrollSectionTypes = new ArrayList<>(Arrays.asList(BandSource.values()));

            scrollSectionTypes.remove(BandSource.LOADING);
            scrollSectionTypes.remove(BandSource.TOP_BAND);
            scrollSectionTypes.remove(BandSource.EXPLORE);
            scrollSectionTypes.remove(BandSource.BAZOOKA);
            scrollSectionTypes.remove(BandSource.VINTAGE_LIST);
            scrollSectionTypes.remove(BandSource.MERCHANDIZING_MIXED_CASE);
            scrollSectionTypes.remove(BandSource.WINE_CLUB_BANNER);
            scrollSectionTypes.remove(BandSource.REFERRAL_BANNER);
            scrollSectionTypes.remove(BandSource.TAKE_OVER_EXPLORE);
            scrollSectionTypes.remove(BandSource.ADD_MORE_FROM_MERCHANT);

            ArrayList<BandSource> resultViewType = new ArrayList<>();

            // a random one of the interactions sharing the highest weight goes first
            List<WineBandInteraction> interactionList = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();
            BandSource prev = null;
            if (!interactionList.isEmpty()) {
                // Sorted by weight, highest first. The loop then keeps only the leading run of
                // equal weights. For example, weights 5, 5, 3 keep the two 5s, and the shuffle
                // picks one of them.
                interactionList.sort((e1, e2) -> Float.compare(e2.getWeight(), e1.getWeight()));
                ArrayList<WineBandInteraction> topInteractions = new ArrayList<>();
                for (WineBandInteraction interaction : interactionList) {
                    if (!topInteractions.isEmpty() && topInteractions.get(0).getWeight() != interaction.getWeight()) {
                        break;
                    }
                    topInteractions.add(interaction);
                }
                Collections.shuffle(topInteractions);
                prev = topInteractions.get(0).getViewType();
            }

            // If the picked interaction has a null view type, nothing is added for the first slot.
            if (prev != null) {
                resultViewType.add(prev);
            }

            // then a random default type without any interaction yet
            ArrayList<BandSource> availableSources = getDefaultViewTypes();
            List<WineBandInteraction> storedInteractions = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();
            // Every default type found in any stored interaction is removed. If all default types
            // have interactions, the list ends up empty and no random type is added.
            if (!storedInteractions.isEmpty()) {
                for (WineBandInteraction interaction : storedInteractions) {
                    availableSources.remove(interaction.getViewType());
                }
            }
            BandSource random = null;
            if (!availableSources.isEmpty()) {
                Collections.shuffle(availableSources);
                random = availableSources.get(0);
            }

            if (random != null) {
                resultViewType.add(random);
            }

            ArrayList<BandSource> remainingSources = new ArrayList<>();
            List<WineBandInteraction> sortedInteractionList = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();
            if (!sortedInteractionList.isEmpty()) {
                // Newest interactions come first. Entries with a null type and types already
                // placed are skipped.
                Collections.sort(sortedInteractionList, (o1, o2) -> {
                    return Long.compare(o2.getTimestamp(), o1.getTimestamp());
                });

                for (WineBandInteraction e : sortedInteractionList) {
                    if (e.getViewType() != null && !resultViewType.contains(e.getViewType())) {
                        remainingSources.add(e.getViewType());
                    }
                }
            }

            resultViewType.addAll(remainingSources);

            // Default types not placed yet follow in their fixed listed order.
            ArrayList<BandSource> allViewTypes = getDefaultViewTypes();
            allViewTypes.removeAll(resultViewType);

            resultViewType.addAll(allViewTypes);

            // Removing and then re-adding moves the ranked types to the end of the list. They
            // follow the remaining non-default types, which keep their enum order.
            scrollSectionTypes.removeAll(resultViewType);
            scrollSectionTypes.addAll(resultViewType);

            if (sourceType != null) {
                scrollSectionTypes.remove(sourceType);
                scrollSectionTypes.add(0, sourceType);
            }

            /* move offersSubscribe to position next to recommendedOffers  */

            scrollSectionTypes.remove(subscription);

            // If HANDPICKED_SOLTATOR_OFFERS is absent, indexOf returns -1 and OFFERS_SUBSCRIBE is
            // inserted at position 0.
            int recommendedPosition = scrollSectionTypes.indexOf(handPicked);

            scrollSectionTypes.add(recommendedPosition + 1, subscription);

            // LAST_CARD is removed first so that it appears once, at the very end.
            scrollSectionTypes.remove(lastSection);
            scrollSectionTypes.add(lastSection);


            return scrollSectionTypes;
        }

        ArrayList<BandSource> items = new ArrayList<>();
        // Stored ranking: highest weight first, ties broken by the most recent interaction date
        // and then by ascending id.
        QueryBuilder<SmartOrder> qb = DatabaseHelper.getDaoSession().getSmartOrderDao().queryBuilder();
        qb.orderDesc(SmartOrderDao.Properties.Weight, SmartOrderDao.Properties.InteractionDate);
        qb.orderAsc(SmartOrderDao.Properties.Id);
        List<SmartOrder> smartOrders = qb.list();


        if (smartOrders != null && !smartOrders.isEmpty()) {
            // check if the top 1 smart order type has met the demotion conditions
            SmartOrder topSmartOrder = smartOrders.get(0);
            Date interactionDate = topSmartOrder.getInteractionDate();

            // One day in milliseconds, 86,400,000. The division below truncates, so 6.9 days count
            // as 6.
            long twentyFourHoursLastSession = 24 * 60 * 60 * 1000;
            long daysSinceFirstLaunch = (new Date().getTime() - CoreApplication.lastSessionLaunchTime) / twentyFourHoursLastSession;
            // The top entry is demoted only when its last interaction predates the last session
            // launch and that launch is at least 7 days old. For example, a launch 8 days ago with
            // an earlier interaction gives 8 >= 7, so the entry is demoted.
            boolean isDemoted = interactionDate != null && interactionDate.getTime() < CoreApplication.lastSessionLaunchTime && daysSinceFirstLaunch >= 7;

            if (isDemoted) {
                // Demotion lowers the weight by one, stamps the interaction date as now and
                // persists the change. The in-memory list then puts the entry second; when it is
                // the only entry, it is re-added and stays first.
                topSmartOrder.setWeight(topSmartOrder.getWeight() - 1);
                topSmartOrder.setInteractionDate(new Date());
                topSmartOrder.update();
                smartOrders.remove(topSmartOrder);
                if (smartOrders.isEmpty()) {
                    smartOrders.add(topSmartOrder);
                } else {
                    smartOrders.add(1, topSmartOrder);
                }
            }
        }

        for (SmartOrder order : smartOrders) {
            BandSource type = order.getType();
            items.add(type);
        }

        // SHOP_TITLE heads the ranked types unless sourceType is then moved in front of it.
        items.add(0, BandSource.SHOP_TITLE);
        if (sourceType != null) {
            items.remove(sourceType);
            items.add(0, sourceType);
        }

        /* move offersSubscribe to position next to recommendedOffers  */
        items.remove(subscription);

        // With no HANDPICKED_SOLTATOR_OFFERS row, indexOf returns -1 and OFFERS_SUBSCRIBE goes to
        // position 0.
        int recommendedPosition = items.indexOf(handPicked);

        items.add(recommendedPosition + 1, subscription);

        // LAST_CARD is appended here without a prior removal, so it ends the list.
        items.add(lastSection);
        return items;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so AddMoreCallback can scroll the view and PostCallback can post to it.
        this.recyclerView = recyclerView;
    }

    @Override
    public final synchronized int getItemCount() {
        return items.size();
    }

    @Override
    public final Enum viewTypeAt(int position) {
        synchronized (this) {
            return items.get(position);
        }
    }

    // Maps an ordinal back to its BandSource. An ordinal outside the enum's range throws
    // ArrayIndexOutOfBoundsException.
    @Override
    public final Enum viewTypeOf(int ordinal) {
        return BandSource.values()[ordinal];
    }

    // Combines the view type with the row's index inside its band. For example, view type 12 at
    // local index 3 gives 1203. Ids stay distinct only while each band holds fewer than 100 rows.
    @Override
    public final synchronized long getItemId(int position) {
        return getItemViewType(position) * 100 + localPosition(position);
    }

    // Inserts the type at row i but appends the data to the end of the band's own list, so callers
    // must insert a band's rows in row order. The type must have been registered in the
    // constructor. No RecyclerView notification is sent; callers send it themselves.
    public final synchronized <T> void addItem(int i, BandSource type, T data) {
        items.add(i, type);
        BaseBandAdapter section = (BaseBandAdapter) binderFor(type);
        synchronized (section) {
            section.items.add(data);
        }
    }

    // Returns the slot just before a trailing LOADING row. With rows A, B, LOADING the result is
    // 2; without a loading row it is the item count. On an empty list, viewTypeAt(-1) throws, the
    // exception is caught and 0 is returned.
    public final int getInsertPosition() {
        synchronized (this) {
            try {
                if (BandSource.LOADING.equals(viewTypeAt(getItemCount() - 1))) {
                    return getItemCount() - 1;
                }
            } catch (Exception ignored) {
            }

            return getItemCount();
        }

    }

    // Places each campaign at a row derived from its configured section and index, removing placed
    // ones from the given list so that only unplaced ones remain. When the smart order check
    // fails, every campaign with a location is treated as TOP. Campaigns without a location are
    // always skipped.
    public final synchronized void placeCampaigns(ArrayList<MerchandizingCampaign> campaigns) {
        Iterator<MerchandizingCampaign> iterator = campaigns.iterator();
        while (iterator.hasNext()) {
            MerchandizingCampaign campaign = iterator.next();

            MerchandizingConfig.Section section = null;
            if (BitmaskUtil.matches(1, SmartOrderManager.getSmartOrderSetting(remoteConfig))) {
                if (campaign.config.location != null) {
                    section = campaign.config.location.getSection();
                }
            } else {
                section = MerchandizingConfig.Section.TOP;
            }

            if (campaign.config.location == null || section == null) {
                continue;
            }

            switch (section) {
                case TOP:
                    // A TOP campaign is inserted only if its index does not exceed the current
                    // insert position. Otherwise it stays in the list for a later call.
                    if (campaign.config.location.index <= getInsertPosition()) {
                        insertCampaign(campaign.config.location.index, campaign);
                        iterator.remove();
                    }
                    break;
                case ABOVE_SUPERCARDS: {
                    int maxIndex = items.indexOf(BandSource.SHOP_TITLE);
                    if (maxIndex != -1) {
                        // The max of maxIndex and a value never above it is always maxIndex. The
                        // campaign therefore takes the shop title's row and pushes the title down
                        // by one.
                        int finalIndex = Math.max(maxIndex, Math.min(maxIndex, campaign.config.location.index));
                        insertCampaign(finalIndex, campaign);
                        iterator.remove();
                    }
                    break;
                }
                case IN_SUPERCARDS: {
                    int startIndex = findMinIndex(items);
                    if (startIndex != -1) {
                        // The index is an offset from the first super card row, capped at one past
                        // the last super card row. With super cards at rows 3 to 8, index 2 gives
                        // row 5, while index 10 gives 13 and is capped to 9.
                        int calculateIndex = startIndex + campaign.config.location.index;
                        int endIndex = findMaxIndex(items);
                        int finalIndexA = Math.min(calculateIndex, endIndex + 1);
                        insertCampaign(finalIndexA, campaign);
                        iterator.remove();
                    }
                    break;
                }
                case BELOW_SUPERCARDS: {
                    int startIndexB = findMaxIndex(items);
                    if (startIndexB != -1) {
                        // The index is an offset past the last super card row, and the row is used
                        // only if it does not exceed the item count. With the last super card at
                        // row 8, index 0 gives row 9.
                        int calculateIndex = startIndexB + campaign.config.location.index;
                        int finalIndexB = calculateIndex + 1;
                        if (finalIndexB <= getItemCount()) {
                            insertCampaign(finalIndexB, campaign);
                            iterator.remove();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    // Maps the campaign type to the band that renders it and inserts the campaign at the given
    // position. A null type returns without inserting or notifying.
    public final void insertCampaign(int position, MerchandizingCampaign campaign) {
        if (campaign.getType() == null) {
            return;
        }
        switch (campaign.getType()) {
            case EXPLORE_BAND:
                addItem(position, BandSource.EXPLORE, campaign);
                break;
            case CAMPAIGN_COUPON_BAZOOKA:
                addItem(position, BandSource.CAMPAIGN_COUPON_BAZOOKA, campaign);
                break;
            case CASE:
                addItem(position, BandSource.MERCHANDIZING_MIXED_CASE, campaign);
                break;
            case BAZOOKA:
                addItem(position, BandSource.BAZOOKA, campaign);
                break;
            case ARTICLE:
                addItem(position, BandSource.EDITORIAL_ARTICLE, campaign);
                break;
            case VINTAGES_LIST_BAND:
                addItem(position, BandSource.VINTAGE_LIST, campaign);
                break;
            default:
                break;
        }
        notifyItemInserted(position);
    }

    // Returns the feed row of the first card whose uuid equals key, trying the bands in the listed
    // order. Returns -1 when no band yields a row.
    public final int findPositionByKey(String key) {
        synchronized (this) {
            // 1. List only the 6 "SuperCard" type adapters
            ArrayList<SuperCardAdapter> allSuperCardSections = new ArrayList<>(6);
            allSuperCardSections.add(merchandizingSection);
            allSuperCardSections.add(campaignSection);
            allSuperCardSections.add(exploreSection);
            allSuperCardSections.add(recommendedSection);
            allSuperCardSections.add(tasteSection);
            allSuperCardSections.add(preferenceSection);

            // 2. For each adapter, check if it contains a SuperCard with the target uuid
            for (SuperCardAdapter section : allSuperCardSections) {
                if (section == null) continue;

                ArrayList<SuperCardAdapter.SuperCard> cards;
                synchronized (section) {
                    cards = section.items;
                }
                for (int i = 0; i < cards.size(); i++) {
                    SuperCardAdapter.SuperCard card = cards.get(i);
                    if (card.uuid.equals(key)) {
                        // 3. Translate (section, localIndex) to the global index in 'items'
                        int globalPos = toGlobalPosition(section, i);
                        if (globalPos != -1) {
                            return globalPos;
                        }
                        // only the first match of a section counts, go on with the next section
                        break;
                    }
                }
            }

            // 4. Not found anywhere
            return -1;
        }
    }



    // Appends every pending campaign at the end of the feed and notifies each insertion. It then
    // empties the passed list, so a second call adds nothing.
    public final synchronized void flushPendingCampaigns(final List<MerchandizingCampaign> pendingCampaigns) {
        if (pendingCampaigns.isEmpty()) return;

        for (MerchandizingCampaign campaign : pendingCampaigns) {
            insertCampaign(getItemCount(), campaign);
        }
        pendingCampaigns.clear();
    }

    // Queues a DeferredAction only for a non-cancelable request whose row lies between 1 and the
    // insert position, which excludes row 0 and anything after a trailing loading row. For
    // example, rows A, B, C, LOADING accept positions 1 to 3.
    public final synchronized void scheduleRefresh(final boolean isCancelable, final BaseBandAdapter section, final int position) {

        if (!isCancelable && position > 0 && !(position > getInsertPosition())) {
            executor.execute(new DeferredAction(this, position, 2, section));
        }

    }

    // Empties the row list and every registered band's data list together, so the two stay
    // aligned. No RecyclerView notification is sent here.
    public final synchronized void clearItems() {
        items.clear();
        for (BaseDataBinder binder : (Collection<BaseDataBinder>) binders.values()) {
            BaseBandAdapter section = (BaseBandAdapter) binder;
            synchronized (section) {
                section.items.clear();
            }
        }
    }

    // While viewTypeOrder still has entries, the last row is only rebound. Once the list is empty,
    // the last row and its band data are removed, and the pending campaigns are appended after it.
    public final void removeLoadingItem() {
        if (!viewTypeOrder.isEmpty()) {
            try {
                notifyItemChanged(getItemCount() - 1);
            } catch (Exception ignored) {}
        } else {
            // nothing left to load: drop the loading item and append the pending campaigns
            int i = getItemCount() - 1;
            synchronized (this) {
                try {
                    // The local index is taken before the row leaves items, while the row is still
                    // in place.
                    int local = localPosition(i);
                    BaseBandAdapter section = (BaseBandAdapter) binderFor(items.remove(i));
                    synchronized (section) {
                        section.items.remove(local);
                    }
                } catch (Exception ignored) {
                }
            }
            notifyItemRemoved(i);

            flushPendingCampaigns(pendingCampaigns);
        }
    }

    @Override
    public final void onSuccess() {
        // Load success is passed to the adapter's executor rather than handled on the calling
        // thread.
        executor.execute(new CallbackRunnable(this, 0));
    }

    @Override
    public final void onError() {
    }

    // Carries band load outcomes to the main thread. Both success and error are enqueued on
    // mainHandler, tagged with the band's source.
    public static final class SectionCallback implements LoadCallback {
        public final HomeFeedAdapter adapter;
        public final BandSource source;

        public SectionCallback(HomeFeedAdapter adapter, BandSource source) {
            this.adapter = adapter;
            this.source = source;
        }

        @Override
        public final void onLoaded(Object... results) {
            Objects.toString(source);
            adapter.mainHandler.enqueue(new MultiTaskRunnable(6, this, source, results));
        }

        @Override
        public final void onError() {
            Objects.toString(source);
            adapter.mainHandler.enqueue(new ActionRunnable(26, this, source));
        }
    }

    // Delivers load results for one band row by posting them to the RecyclerView's message queue.
    // If the adapter is not yet attached, the results are dropped; errors are ignored.
    public static final class PostCallback implements LoadCallback {
        public final HomeFeedAdapter adapter;
        public final int position;
        public final BaseBandAdapter section;

        public PostCallback(int position, HomeFeedAdapter adapter, BaseBandAdapter section) {
            this.adapter = adapter;
            this.position = position;
            this.section = section;
        }

        @Override
        public final void onError() {
        }

        @Override
        public final void onLoaded(Object... results) {
            RecyclerView view = adapter.recyclerView;
            if (view != null) {
                view.post(new app.checkout3.DeferredAction(this, position, section, results, 1));
            }
        }
    }
}
