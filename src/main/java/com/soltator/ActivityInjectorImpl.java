/*
 * Fills the injectable fields of each activity class from the providers held by the shared
 * ApplicationComponent, with one override per activity type. Every inject method except the
 * no-argument onCompleted first assigns the same five members (sharedPreferences, eventBus,
 * featureFlags, tracker, analytics) and then the activity's own extras, calling get() on a
 * provider for each member at the moment of injection. The same component also builds child
 * components: fragment-level children receive this instance as their parent, and view-model
 * factories combine a fixed list of view-model class names with a ViewModelComponentImpl tied to
 * parentComponent. The trailing accessors forward entry-point lookups straight to
 * applicationComponent, and the only state kept is the three references set in the constructor.
 */
package com.soltator;

import app.cardscan.CardScanController;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.soltator.activities.AverageRatingActivity;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.EngagementBaseActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.LikesActivity;
import com.soltator.activities.MagicLinkActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.NotificationsActivity;
import com.soltator.activities.OverrideTweaksActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.activities.SelectShippingDestinationActivity;
import com.soltator.activities.SiSuActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.TwitterAuthorizeActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.checkout.ShippingOptionsActivity;
import com.soltator.checkout.VCLinkActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.elbevik.activities.FetchVintageInfoActivity;
import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.elbevik.activities.PreferenceProfileDetailBaseActivity;
import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.elbevik.activities.RegionPageDetailActivity;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.ralvatix.activities.ChangeWineryActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityInjectorImpl extends ApplicationComponentBase {
  /**
   * Source of every provider used below. Because each get() runs at injection time, whether an
   * activity receives a shared object or a fresh one is decided by that provider, not by this
   * class.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Not read by any inject method; it is only handed on to the children built in
   * fragmentComponentBuilder and getViewModelComponentBuilder.
   */
  public final AppSubcomponentImpl parentComponent;

  /**
   * Always refers to this same instance and is set first in the constructor.
   * fragmentComponentBuilder passes it to the child as its activity-level parent.
   */
  public final ActivityInjectorImpl self;

  /**
   * Neither argument is checked. A null applicationComponent only surfaces later, as a
   * NullPointerException in the first inject or accessor call; a null parentComponent only reaches
   * the children.
   */
  public ActivityInjectorImpl(ApplicationComponent applicationComponent,
      AppSubcomponentImpl parentComponent) {
    this.self = this;
    this.applicationComponent = applicationComponent;
    this.parentComponent = parentComponent;
  }

  /**
   * MainActivity gets nine members, tied with ShoppingCartActivity for the most set by any method
   * here: the five shared ones, api, config, a second api reference, and an update manager.
   */
  @Override
  public final void inject(MainActivity mainActivity) {
    mainActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    mainActivity.eventBus = applicationComponent.eventBus.get();
    mainActivity.featureFlags = applicationComponent.featureFlags.get();
    mainActivity.tracker = applicationComponent.tracker.get();
    mainActivity.analytics = applicationComponent.analytics.get();
    mainActivity.api = applicationComponent.api.get();
    mainActivity.config = applicationComponent.config.get();
    // api and goRestApi both come from the api provider through two separate get() calls. Whether
    // they hold one object depends on that provider.
    mainActivity.goRestApi = applicationComponent.api.get();
    // This member is created directly from the application context rather than through a provider,
    // so AppUpdateManagerFactory.create is called again on every injection of a MainActivity.
    mainActivity.appUpdateManager = AppUpdateManagerFactory.create(applicationComponent.context());
  }

  /**
   * Sets the five shared members and api, and then one extra member.
   */
  @Override
  public final void injectSplashActivity(SplashActivity splashActivity) {
    splashActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    splashActivity.eventBus = applicationComponent.eventBus.get();
    splashActivity.featureFlags = applicationComponent.featureFlags.get();
    splashActivity.tracker = applicationComponent.tracker.get();
    splashActivity.analytics = applicationComponent.analytics.get();
    splashActivity.api = applicationComponent.api.get();
    // remoteConfig comes from a second get() on the featureFlags provider, so it and featureFlags
    // hold the same object only if that provider returns one instance.
    splashActivity.remoteConfig = applicationComponent.featureFlags.get();
  }

  /**
   * Sets only the five shared members plus api. BillingAddressActivity, by contrast, gets
   * checkoutApi and no api.
   */
  @Override
  public final void injectDeliveryAddressActivity(
      DeliveryAddressActivity deliveryAddressActivity) {
    deliveryAddressActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    deliveryAddressActivity.eventBus = applicationComponent.eventBus.get();
    deliveryAddressActivity.featureFlags = applicationComponent.featureFlags.get();
    deliveryAddressActivity.tracker = applicationComponent.tracker.get();
    deliveryAddressActivity.analytics = applicationComponent.analytics.get();
    deliveryAddressActivity.api = applicationComponent.api.get();
  }

  /**
   * Adds goRestInterface to the usual six members.
   */
  @Override
  public final void onAverageRatingReady(AverageRatingActivity averageRatingActivity) {
    averageRatingActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    averageRatingActivity.eventBus = applicationComponent.eventBus.get();
    averageRatingActivity.featureFlags = applicationComponent.featureFlags.get();
    averageRatingActivity.tracker = applicationComponent.tracker.get();
    averageRatingActivity.analytics = applicationComponent.analytics.get();
    averageRatingActivity.api = applicationComponent.api.get();
    // This is a second get() on the api provider, the same two-call pattern as MainActivity's
    // goRestApi.
    averageRatingActivity.goRestInterface = applicationComponent.api.get();
  }

  /**
   * The api provider fills only mixedCaseApi here. The activity's api member is not assigned by
   * this method, unlike most methods in this class.
   */
  @Override
  public final void onMixedCaseReady(MixedCaseActivity mixedCaseActivity) {
    mixedCaseActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    mixedCaseActivity.eventBus = applicationComponent.eventBus.get();
    mixedCaseActivity.featureFlags = applicationComponent.featureFlags.get();
    mixedCaseActivity.tracker = applicationComponent.tracker.get();
    mixedCaseActivity.analytics = applicationComponent.analytics.get();
    mixedCaseActivity.mixedCaseApi = applicationComponent.api.get();
  }

  @Override
  public final void onGrapePageReady(GrapePageDetailActivity grapePageDetailActivity) {
    grapePageDetailActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    grapePageDetailActivity.eventBus = applicationComponent.eventBus.get();
    grapePageDetailActivity.featureFlags = applicationComponent.featureFlags.get();
    grapePageDetailActivity.tracker = applicationComponent.tracker.get();
    grapePageDetailActivity.analytics = applicationComponent.analytics.get();
    grapePageDetailActivity.api = applicationComponent.api.get();
    // grapeApi and api come from two separate get() calls on one provider, so they are the same
    // object only if that provider returns a single instance.
    grapePageDetailActivity.grapeApi = applicationComponent.api.get();
  }

  @Override
  public final void onStylePageDetail(StylePageDetailActivity stylePageDetail) {
    stylePageDetail.sharedPreferences = applicationComponent.sharedPreferences.get();
    stylePageDetail.eventBus = applicationComponent.eventBus.get();
    stylePageDetail.featureFlags = applicationComponent.featureFlags.get();
    stylePageDetail.tracker = applicationComponent.tracker.get();
    stylePageDetail.analytics = applicationComponent.analytics.get();
    stylePageDetail.api = applicationComponent.api.get();
    // restInterface follows the same double get() pattern on the api provider as the other detail
    // pages.
    stylePageDetail.restInterface = applicationComponent.api.get();
  }

  /**
   * Sets the five shared members plus api, with nothing specific to this activity.
   */
  @Override
  public final void inject(WineAdventureActivity wineAdventureActivity) {
    wineAdventureActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    wineAdventureActivity.eventBus = applicationComponent.eventBus.get();
    wineAdventureActivity.featureFlags = applicationComponent.featureFlags.get();
    wineAdventureActivity.tracker = applicationComponent.tracker.get();
    wineAdventureActivity.analytics = applicationComponent.analytics.get();
    wineAdventureActivity.api = applicationComponent.api.get();
  }

  /**
   * Adds restInterface from a second api get(), the same as the region and style detail methods.
   */
  @Override
  public final void onQuestionnaireReady(TasteProfileQuestionnaireActivity activity) {
    activity.sharedPreferences = applicationComponent.sharedPreferences.get();
    activity.eventBus = applicationComponent.eventBus.get();
    activity.featureFlags = applicationComponent.featureFlags.get();
    activity.tracker = applicationComponent.tracker.get();
    activity.analytics = applicationComponent.analytics.get();
    activity.api = applicationComponent.api.get();
    activity.restInterface = applicationComponent.api.get();
  }

  /**
   * Sets the same six members as inject(BaseActivity).
   */
  @Override
  public final void inject(
      ScanningWineListImageActivity scanningWineListImageActivity) {
    scanningWineListImageActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    scanningWineListImageActivity.eventBus = applicationComponent.eventBus.get();
    scanningWineListImageActivity.featureFlags = applicationComponent.featureFlags.get();
    scanningWineListImageActivity.tracker = applicationComponent.tracker.get();
    scanningWineListImageActivity.analytics = applicationComponent.analytics.get();
    scanningWineListImageActivity.api = applicationComponent.api.get();
  }

  /**
   * No api member is set here; the translation service and its token service take its place.
   */
  @Override
  public final void onTranslated(TranslationActivity activity) {
    activity.sharedPreferences = applicationComponent.sharedPreferences.get();
    activity.eventBus = applicationComponent.eventBus.get();
    activity.featureFlags = applicationComponent.featureFlags.get();
    activity.tracker = applicationComponent.tracker.get();
    activity.analytics = applicationComponent.analytics.get();
    activity.translateRestInterface = applicationComponent.translator.get();
    // The two translation members are filled from two different providers, translator and
    // translationCache. This differs from the paired api get() calls elsewhere, where one provider
    // fills both members.
    activity.translateTokenRestInterface = applicationComponent.translationCache.get();
  }

  /**
   * Although named configure, this method fills the same six members as inject(BaseActivity).
   */
  @Override
  public final void configure(SettingsActivity settingsActivity) {
    settingsActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    settingsActivity.eventBus = applicationComponent.eventBus.get();
    settingsActivity.featureFlags = applicationComponent.featureFlags.get();
    settingsActivity.tracker = applicationComponent.tracker.get();
    settingsActivity.analytics = applicationComponent.analytics.get();
    settingsActivity.api = applicationComponent.api.get();
  }

  /**
   * Sets the same six members as inject(BaseActivity).
   */
  @Override
  public final void inject(FetchVintageInfoActivity fetchVintageInfoActivity) {
    fetchVintageInfoActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    fetchVintageInfoActivity.eventBus = applicationComponent.eventBus.get();
    fetchVintageInfoActivity.featureFlags = applicationComponent.featureFlags.get();
    fetchVintageInfoActivity.tracker = applicationComponent.tracker.get();
    fetchVintageInfoActivity.analytics = applicationComponent.analytics.get();
    fetchVintageInfoActivity.api = applicationComponent.api.get();
  }

  /**
   * Adds analyticsSession to the usual six members.
   */
  @Override
  public final void inject(MagicLinkActivity magicLinkActivity) {
    magicLinkActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    magicLinkActivity.eventBus = applicationComponent.eventBus.get();
    magicLinkActivity.featureFlags = applicationComponent.featureFlags.get();
    magicLinkActivity.tracker = applicationComponent.tracker.get();
    magicLinkActivity.analytics = applicationComponent.analytics.get();
    magicLinkActivity.api = applicationComponent.api.get();
    // analyticsSession is a second get() on the analytics provider, the one that also filled
    // analytics above.
    magicLinkActivity.analyticsSession = applicationComponent.analytics.get();
  }

  /**
   * This is the only method here that uses checkoutApi, and it sets no api. The analytics
   * assignment is made through a cast to BaseActivity: Java resolves field access by static type,
   * so the cast makes the value go to the analytics field as seen from BaseActivity. Without the
   * cast, a same-named field declared lower down would be written instead.
   */
  @Override
  public final void onBound(BillingAddressActivity billingAddressActivity) {
    billingAddressActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    billingAddressActivity.eventBus = applicationComponent.eventBus.get();
    billingAddressActivity.featureFlags = applicationComponent.featureFlags.get();
    billingAddressActivity.tracker = applicationComponent.tracker.get();
    ((BaseActivity) billingAddressActivity).analytics = applicationComponent.analytics.get();
    billingAddressActivity.checkoutApi = applicationComponent.checkoutApi.get();
    // The card scanner is built with new and a null argument rather than taken from a provider, so
    // each injection gets its own controller.
    billingAddressActivity.cardScanner = new CardScanController(null);
  }

  /**
   * Sets only the five shared members, with no api or other extra. The ChangeWinery,
   * TwitterAuthorize and DecimalReview methods do the same.
   */
  @Override
  public final void injectNotificationsActivity(NotificationsActivity notificationsActivity) {
    notificationsActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    notificationsActivity.eventBus = applicationComponent.eventBus.get();
    notificationsActivity.featureFlags = applicationComponent.featureFlags.get();
    notificationsActivity.tracker = applicationComponent.tracker.get();
    notificationsActivity.analytics = applicationComponent.analytics.get();
  }

  /**
   * Adds a second preferences member to the usual six.
   */
  @Override
  public final void injectShippingOptionsActivity(ShippingOptionsActivity shippingOptionsActivity) {
    shippingOptionsActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    shippingOptionsActivity.eventBus = applicationComponent.eventBus.get();
    shippingOptionsActivity.featureFlags = applicationComponent.featureFlags.get();
    shippingOptionsActivity.tracker = applicationComponent.tracker.get();
    shippingOptionsActivity.analytics = applicationComponent.analytics.get();
    shippingOptionsActivity.api = applicationComponent.api.get();
    // preferences is a second get() on the sharedPreferences provider, so it equals
    // sharedPreferences only if that provider returns one instance.
    shippingOptionsActivity.preferences = applicationComponent.sharedPreferences.get();
  }

  @Override
  public final void injectChangeWineryActivity(ChangeWineryActivity changeWineryActivity) {
    changeWineryActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    changeWineryActivity.eventBus = applicationComponent.eventBus.get();
    changeWineryActivity.featureFlags = applicationComponent.featureFlags.get();
    changeWineryActivity.tracker = applicationComponent.tracker.get();
    changeWineryActivity.analytics = applicationComponent.analytics.get();
  }

  /**
   * jobManager takes the place of api here, matching injectInto(SiSuActivity).
   */
  @Override
  public final void onGuestUser(GuestUserSiSuActivity guestUserSiSuActivity) {
    guestUserSiSuActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    guestUserSiSuActivity.eventBus = applicationComponent.eventBus.get();
    guestUserSiSuActivity.featureFlags = applicationComponent.featureFlags.get();
    guestUserSiSuActivity.tracker = applicationComponent.tracker.get();
    guestUserSiSuActivity.analytics = applicationComponent.analytics.get();
    guestUserSiSuActivity.jobManager = applicationComponent.jobManager.get();
  }

  @Override
  public final void onCompleted() {
    // Nothing to inject.
  }

  /**
   * Adds goRestService from a second api get() to the usual six members.
   */
  @Override
  public final void inject(PreferenceProfileDetailBaseActivity preferenceProfileDetailBaseActivity) {
    preferenceProfileDetailBaseActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    preferenceProfileDetailBaseActivity.eventBus = applicationComponent.eventBus.get();
    preferenceProfileDetailBaseActivity.featureFlags = applicationComponent.featureFlags.get();
    preferenceProfileDetailBaseActivity.tracker = applicationComponent.tracker.get();
    preferenceProfileDetailBaseActivity.analytics = applicationComponent.analytics.get();
    preferenceProfileDetailBaseActivity.api = applicationComponent.api.get();
    preferenceProfileDetailBaseActivity.goRestService = applicationComponent.api.get();
  }

  @Override
  public final void onTwitterAuthorize(TwitterAuthorizeActivity twitterAuthorizeActivity) {
    twitterAuthorizeActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    twitterAuthorizeActivity.eventBus = applicationComponent.eventBus.get();
    twitterAuthorizeActivity.featureFlags = applicationComponent.featureFlags.get();
    twitterAuthorizeActivity.tracker = applicationComponent.tracker.get();
    twitterAuthorizeActivity.analytics = applicationComponent.analytics.get();
  }

  /**
   * Sets the same six members as inject(BaseActivity).
   */
  @Override
  public final void inject(EngagementBaseActivity engagementBaseActivity) {
    engagementBaseActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    engagementBaseActivity.eventBus = applicationComponent.eventBus.get();
    engagementBaseActivity.featureFlags = applicationComponent.featureFlags.get();
    engagementBaseActivity.tracker = applicationComponent.tracker.get();
    engagementBaseActivity.analytics = applicationComponent.analytics.get();
    engagementBaseActivity.api = applicationComponent.api.get();
  }

  /**
   * Adds apiService, a second api get(), to the usual six members.
   */
  @Override
  public final void visit(OrderSummaryActivity orderSummaryActivity) {
    orderSummaryActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    orderSummaryActivity.eventBus = applicationComponent.eventBus.get();
    orderSummaryActivity.featureFlags = applicationComponent.featureFlags.get();
    orderSummaryActivity.tracker = applicationComponent.tracker.get();
    orderSummaryActivity.analytics = applicationComponent.analytics.get();
    orderSummaryActivity.api = applicationComponent.api.get();
    orderSummaryActivity.apiService = applicationComponent.api.get();
  }

  /**
   * Sets the same six members as inject(BaseActivity).
   */
  @Override
  public final void injectInto(SelectShippingDestinationActivity selectShippingDestinationActivity) {
    selectShippingDestinationActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    selectShippingDestinationActivity.eventBus = applicationComponent.eventBus.get();
    selectShippingDestinationActivity.featureFlags = applicationComponent.featureFlags.get();
    selectShippingDestinationActivity.tracker = applicationComponent.tracker.get();
    selectShippingDestinationActivity.analytics = applicationComponent.analytics.get();
    selectShippingDestinationActivity.api = applicationComponent.api.get();
  }

  /**
   * Adds restInterface from a second api get() to the usual six members.
   */
  @Override
  public final void inject(RegionPageDetailActivity regionPageDetailActivity) {
    regionPageDetailActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    regionPageDetailActivity.eventBus = applicationComponent.eventBus.get();
    regionPageDetailActivity.featureFlags = applicationComponent.featureFlags.get();
    regionPageDetailActivity.tracker = applicationComponent.tracker.get();
    regionPageDetailActivity.analytics = applicationComponent.analytics.get();
    regionPageDetailActivity.api = applicationComponent.api.get();
    regionPageDetailActivity.restInterface = applicationComponent.api.get();
  }

  /**
   * As in onGuestUser, jobManager is set and api is not.
   */
  @Override
  public final void injectInto(SiSuActivity siSuActivity) {
    siSuActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    siSuActivity.eventBus = applicationComponent.eventBus.get();
    siSuActivity.featureFlags = applicationComponent.featureFlags.get();
    siSuActivity.tracker = applicationComponent.tracker.get();
    siSuActivity.analytics = applicationComponent.analytics.get();
    siSuActivity.jobManager = applicationComponent.jobManager.get();
  }

  /**
   * Sets the same six members as inject(BaseActivity).
   */
  @Override
  public final void onSubscriptionManagementReady(
      IxdaTixSubscriptionManagementActivity ixdaTixSubscriptionManagementActivity) {
    ixdaTixSubscriptionManagementActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    ixdaTixSubscriptionManagementActivity.eventBus = applicationComponent.eventBus.get();
    ixdaTixSubscriptionManagementActivity.featureFlags = applicationComponent.featureFlags.get();
    ixdaTixSubscriptionManagementActivity.tracker = applicationComponent.tracker.get();
    ixdaTixSubscriptionManagementActivity.analytics = applicationComponent.analytics.get();
    ixdaTixSubscriptionManagementActivity.api = applicationComponent.api.get();
  }

  /**
   * BaseActivity gets the five shared members and api, while BaseFragmentActivity below also gets
   * config.
   */
  @Override
  public final void inject(BaseActivity baseActivity) {
    baseActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    baseActivity.eventBus = applicationComponent.eventBus.get();
    baseActivity.featureFlags = applicationComponent.featureFlags.get();
    baseActivity.tracker = applicationComponent.tracker.get();
    baseActivity.analytics = applicationComponent.analytics.get();
    baseActivity.api = applicationComponent.api.get();
  }

  /**
   * Sets nine members. daoSession and restInterface come from their own providers
   * (daoSessionProvider and restInterfaceProvider), not from databaseHelper or api, which other
   * methods use for members of similar names.
   */
  @Override
  public final void inject(ShoppingCartActivity shoppingCartActivity) {
    shoppingCartActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    shoppingCartActivity.eventBus = applicationComponent.eventBus.get();
    shoppingCartActivity.featureFlags = applicationComponent.featureFlags.get();
    shoppingCartActivity.tracker = applicationComponent.tracker.get();
    shoppingCartActivity.analytics = applicationComponent.analytics.get();
    shoppingCartActivity.api = applicationComponent.api.get();
    shoppingCartActivity.config = applicationComponent.config.get();
    shoppingCartActivity.daoSession = applicationComponent.daoSessionProvider.get();
    shoppingCartActivity.restInterface = applicationComponent.restInterfaceProvider.get();
  }

  /**
   * Named onActivityReady, but it fills the seven members described for BaseFragmentActivity.
   */
  @Override
  public final void onActivityReady(BaseFragmentActivity baseFragmentActivity) {
    baseFragmentActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    baseFragmentActivity.eventBus = applicationComponent.eventBus.get();
    baseFragmentActivity.featureFlags = applicationComponent.featureFlags.get();
    baseFragmentActivity.tracker = applicationComponent.tracker.get();
    baseFragmentActivity.analytics = applicationComponent.analytics.get();
    baseFragmentActivity.api = applicationComponent.api.get();
    baseFragmentActivity.config = applicationComponent.config.get();
  }

  @Override
  public final void inject(RegionBrowserActivity regionBrowserActivity) {
    regionBrowserActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    regionBrowserActivity.eventBus = applicationComponent.eventBus.get();
    regionBrowserActivity.featureFlags = applicationComponent.featureFlags.get();
    regionBrowserActivity.tracker = applicationComponent.tracker.get();
    regionBrowserActivity.analytics = applicationComponent.analytics.get();
    // The region search reads the database helper (daoSession) in place of api.
    regionBrowserActivity.daoSession = applicationComponent.databaseHelper.get();
  }

  /**
   * Sets the same seven members as onActivityReady(BaseFragmentActivity), with config included.
   */
  @Override
  public final void inject(VintageDetailsActivity vintageDetailsActivity) {
    vintageDetailsActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    vintageDetailsActivity.eventBus = applicationComponent.eventBus.get();
    vintageDetailsActivity.featureFlags = applicationComponent.featureFlags.get();
    vintageDetailsActivity.tracker = applicationComponent.tracker.get();
    vintageDetailsActivity.analytics = applicationComponent.analytics.get();
    vintageDetailsActivity.api = applicationComponent.api.get();
    vintageDetailsActivity.config = applicationComponent.config.get();
  }

  /**
   * Adds restApi from a second api get() to the usual six members.
   */
  @Override
  public final void onCompareWines(CompareWinesActivity compareWinesActivity) {
    compareWinesActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    compareWinesActivity.eventBus = applicationComponent.eventBus.get();
    compareWinesActivity.featureFlags = applicationComponent.featureFlags.get();
    compareWinesActivity.tracker = applicationComponent.tracker.get();
    compareWinesActivity.analytics = applicationComponent.analytics.get();
    compareWinesActivity.api = applicationComponent.api.get();
    compareWinesActivity.restApi = applicationComponent.api.get();
  }

  /**
   * The api provider fills only apiClient here; the activity's api member is not assigned.
   */
  @Override
  public final void inject(
      WineAdventureCompareActivity wineAdventureCompareActivity) {
    wineAdventureCompareActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    wineAdventureCompareActivity.eventBus = applicationComponent.eventBus.get();
    wineAdventureCompareActivity.featureFlags = applicationComponent.featureFlags.get();
    wineAdventureCompareActivity.tracker = applicationComponent.tracker.get();
    wineAdventureCompareActivity.analytics = applicationComponent.analytics.get();
    wineAdventureCompareActivity.apiClient = applicationComponent.api.get();
  }

  /**
   * Sets the same six members as inject(BaseActivity).
   */
  @Override
  public final void injectVCLinkActivity(VCLinkActivity vCLinkActivity) {
    vCLinkActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    vCLinkActivity.eventBus = applicationComponent.eventBus.get();
    vCLinkActivity.featureFlags = applicationComponent.featureFlags.get();
    vCLinkActivity.tracker = applicationComponent.tracker.get();
    vCLinkActivity.analytics = applicationComponent.analytics.get();
    vCLinkActivity.api = applicationComponent.api.get();
  }

  /**
   * tweaksUseCase and config are set, but api is not. This is the only method that reads the
   * tweaksUseCase provider.
   */
  @Override
  public final void apply(OverrideTweaksActivity overrideTweaksActivity) {
    overrideTweaksActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    overrideTweaksActivity.eventBus = applicationComponent.eventBus.get();
    overrideTweaksActivity.featureFlags = applicationComponent.featureFlags.get();
    overrideTweaksActivity.tracker = applicationComponent.tracker.get();
    overrideTweaksActivity.analytics = applicationComponent.analytics.get();
    overrideTweaksActivity.tweaksUseCase = applicationComponent.tweaksUseCase.get();
    overrideTweaksActivity.config = applicationComponent.config.get();
  }

  @Override
  public final void inject(DecimalReviewActivity decimalReviewActivity) {
    decimalReviewActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    decimalReviewActivity.eventBus = applicationComponent.eventBus.get();
    decimalReviewActivity.featureFlags = applicationComponent.featureFlags.get();
    decimalReviewActivity.tracker = applicationComponent.tracker.get();
    decimalReviewActivity.analytics = applicationComponent.analytics.get();
  }

  /**
   * Adds config and a second api assignment to the usual six members.
   */
  @Override
  public final void inject(LikesActivity likesActivity) {
    likesActivity.sharedPreferences = applicationComponent.sharedPreferences.get();
    likesActivity.eventBus = applicationComponent.eventBus.get();
    likesActivity.featureFlags = applicationComponent.featureFlags.get();
    likesActivity.tracker = applicationComponent.tracker.get();
    likesActivity.analytics = applicationComponent.analytics.get();
    likesActivity.api = applicationComponent.api.get();
    likesActivity.config = applicationComponent.config.get();
    // As in the MainActivity method, two members are filled by two get() calls on one provider:
    // the list's own api and the one of BaseFragmentActivity it hides.
    ((BaseFragmentActivity) likesActivity).api = applicationComponent.api.get();
  }

  /**
   * Returns a new child on every call, so two calls give two separate components. Each child
   * shares applicationComponent and parentComponent and receives this instance as its
   * activity-level parent.
   */
  @Override
  public final ActivitySubcomponent fragmentComponentBuilder() {
    return new ActivitySubcomponent(applicationComponent, parentComponent, self);
  }

  /**
   * Builds a new factory on each call. getViewModelKeys rebuilds the 29-entry key map and
   * getViewModelComponentBuilder makes a new builder, and newInstance receives both.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        getViewModelComponentBuilder());
  }

  /**
   * The new builder is tied to applicationComponent and parentComponent only; this activity
   * component is not passed in.
   */
  @Override
  public final ViewModelComponentImpl getViewModelComponentBuilder() {
    return new ViewModelComponentImpl(applicationComponent, parentComponent);
  }

  /**
   * Collects 29 fully-qualified view-model class names and marks each one with TRUE. Because every
   * value is the same, the map serves only as a set of keys.
   */
  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    // These 23 names become the varargs tail of ImmutableSet.of, after the six names given one by
    // one in the call below. That makes 6 + 23 = 29 names.
    String[] otherNames = {"com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel",
        "com.soltator.viewModels.EditorNoteViewModel", "com.soltator.viewModels.EditorialArticleViewModel",
        "com.soltator.viewModels.FriendsViewModel", "com.soltator.checkout.viewmodels.LocationPickerViewModel",
        "com.soltator.viewModels.MainViewModel", "com.soltator.viewModels.NotificationsViewModel",
        "com.soltator.checkout.viewmodels.OrderSummaryViewModel", "com.soltator.viewmodels.PostUserStoryViewModel",
        "com.soltator.viewModels.ProfileViewModel", "com.soltator.viewmodels.QuantityPickerViewModel",
        "com.soltator.viewModels.RankViewModel", "com.soltator.viewModels.ReviewViewModel",
        "com.soltator.viewModels.SearchWineViewModel", "com.soltator.viewmodels.SelectCountryViewModel",
        "com.soltator.viewModels.SettingsViewModel", "com.soltator.viewModels.SiSuViewModel",
        "com.soltator.viewModels.SplashViewModel", "com.soltator.viewModels.StoriesViewModel",
        "com.soltator.viewModels.TopListDetailsViewModel",
        "com.soltator.elbevik.viewmodels.UpsellingViewModel",
        "com.soltator.viewModels.VintageDetailsViewModel", "com.soltator.viewModels.WineryDetailsViewModel"};
    // ImmutableSet keeps first-insertion order and collapses repeated entries. A name listed twice
    // would therefore appear once, and the builder below never sees the duplicate key that would
    // make ImmutableMap.Builder.build throw.
    ImmutableSet<String> names = ImmutableSet.of("com.soltator.viewModels.AboutViewModel",
        "com.soltator.checkout.viewmodels.BillingAddressViewModel",
        "com.soltator.viewmodels.CapturePostPhotoViewModel",
        "com.soltator.ralvatix.viewModels.ChangeWineryViewModel",
        "com.soltator.viewmodels.CropPhotoViewModel",
        "com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel",
        otherNames);

    // Each name maps to its class when the class is looked up.
    ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builder();
    // Iteration follows the set's order, so the six leading names are entered first, followed by
    // otherNames in array order.
    for (String name : names) {
      keys.put(name, Boolean.TRUE);
    }
    return LazyClassKeyMap.of(keys.build());
  }

  // The activity component hands on the application's analytics entry point (EntryPoints.get on
  // an activity, as the feed's top stories and the search rows ask it).
  @Override public app.analytics.EventTracker getEventTracker() { return applicationComponent.getEventTracker(); }
  /**
   * Like the accessor above, each remaining accessor is a plain call-through with no caching, so
   * what it returns, fresh or shared, is decided entirely by applicationComponent.
   */
  @Override public app.analytics.EventTracker eventTracker() { return applicationComponent.eventTracker(); }
  @Override public app.analytics.EventTracker getTracker() { return applicationComponent.getTracker(); }
  @Override public app.analytics.EventTracker tracker() { return applicationComponent.tracker(); }
  @Override public app.analytics.EventTracker restClient() { return applicationComponent.restClient(); }
  @Override public analytics.AnalyticsTracker analyticsTracker() { return applicationComponent.analyticsTracker(); }
  @Override public analytics.AnalyticsTracker getAnalyticsTracker() { return applicationComponent.getAnalyticsTracker(); }
  @Override public app.api2.EventOccurrences eventOccurrences() { return applicationComponent.eventOccurrences(); }
}
