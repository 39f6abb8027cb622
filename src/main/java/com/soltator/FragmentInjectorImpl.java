/*
 * Fills the injectable fields of fragments and dialog fragments from the providers on
 * ApplicationComponent, with one override per fragment class. Unlike the activity injector, there
 * is no common set of members: each method assigns only the members its fragment declares,
 * sometimes just one. Three methods also call a provider without storing the result. Every member
 * is read from applicationComponent at injection time; activityComponent is consulted only to
 * reuse the activity's view-model factory setup, and the class keeps no other state.
 */
package com.soltator;

import com.soltator.checkout.fragments.LocationPickerFragment;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.dialogfragments.NetPromoterDialogFragment;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.fragments.ProfileFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.fragments.ReviewActionsFragment;
import com.soltator.fragments.ScanningFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;
import com.soltator.fragments.ShopAlternativeBottomSheetFragment;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.fragments.sisu.GuestUserSignupFragment;
import com.soltator.fragments.sisu.SisuBaseFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.elbevik.MerchandizingFragment;
import com.soltator.elbevik.ShoppingCartFragment;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.elbevik.UpsellingFragment;
import com.soltator.elbevik.fragments.IxdaTixFAQTasteProfileFragment;
import com.soltator.profile.TopRatedFragment;
import com.soltator.settings.SettingsBaseFragment;
import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment;
import com.soltator.winedetails.WineActionsFragment;
import com.soltator.wineexplorer.fragments.WineExplorerFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentInjectorImpl extends FragmentComponentBase {
  public final ApplicationComponent applicationComponent;

  /**
   * Used only by getHiltInternalFactoryFactory; every inject method reads applicationComponent
   * directly.
   */
  public final ActivityInjectorImpl activityComponent;

  /**
   * Neither argument is checked. A null applicationComponent fails on the first inject call, while
   * a null activityComponent fails only when a view-model factory is requested.
   */
  public FragmentInjectorImpl(ApplicationComponent applicationComponent,
      ActivityInjectorImpl activityComponent) {
    this.applicationComponent = applicationComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void configure(SettingsBaseFragment settingsBaseFragment) {
    settingsBaseFragment.preferences = applicationComponent.sharedPreferences.get();
    settingsBaseFragment.analyticsLogger = applicationComponent.tracker.get();
    settingsBaseFragment.analytics = applicationComponent.analytics.get();
  }

  /**
   * The fragment's tracker member is filled from the analytics provider, not from the tracker
   * provider. A type change to either provider therefore has to be checked against this field.
   */
  @Override
  public final void inject(TopListsDetailsFragment topListsDetailsFragment) {
    topListsDetailsFragment.tracker = applicationComponent.analytics.get();
    topListsDetailsFragment.restApi = applicationComponent.api.get();
    topListsDetailsFragment.preferences = applicationComponent.sharedPreferences.get();
  }

  @Override
  public final void injectNetPromoterDialogFragment(
      NetPromoterDialogFragment netPromoterDialogFragment) {
    netPromoterDialogFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
  }

  @Override
  public final void injectAddEditPersonalNoteDialogFragment(
      AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment) {
    addEditPersonalNoteDialogFragment.tracker = applicationComponent.tracker.get();
    addEditPersonalNoteDialogFragment.eventBus = applicationComponent.eventBus.get();
  }

  /**
   * Although the eventBus result is discarded, the provider is still invoked, so whatever its
   * get() does happens on every injection, before tracker is set.
   */
  @Override
  public final void injectAddEditPersonalNoteDialogFragmentSupport(
      AddEditPersonalNoteDialogFragmentSupport support) {
    // Resolved but not stored.
    applicationComponent.eventBus.get();
    support.tracker = applicationComponent.tracker.get();
  }

  /**
   * The discarded get() is the only work here; no field of the fragment is assigned.
   */
  @Override
  public final void onScanningFragment(ScanningFragment scanningFragment) {
    // Resolved but not stored.
    applicationComponent.eventBus.get();
  }

  @Override
  public final void inject(UserSignInFragment userSignInFragment) {
    userSignInFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    userSignInFragment.tracker = applicationComponent.tracker.get();
  }

  @Override
  public final void bindHomeFeed(HomeFeedFragment homeFeedFragment) {
    homeFeedFragment.requestBus = applicationComponent.eventBus.get();
    homeFeedFragment.restApi = applicationComponent.api.get();
    homeFeedFragment.prefs = applicationComponent.sharedPreferences.get();
  }

  @Override
  public final void inject(QuantityPickerBottomSheetDialogFragment quantityPickerBottomSheetDialogFragment) {
    // This is the fragment's only injected member, and it is taken from the config provider.
    quantityPickerBottomSheetDialogFragment.analyticsContext = applicationComponent.config.get();
  }

  @Override
  public final void inject(GuestUserSignupFragment guestUserSignupFragment) {
    guestUserSignupFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    guestUserSignupFragment.tracker = applicationComponent.tracker.get();
  }

  @Override
  public final void inject(WineActionsFragment wineActionsFragment) {
    // This is the only eventBus assignment in these injectors that reads the notifier provider;
    // all the others read the eventBus provider.
    wineActionsFragment.eventBus = applicationComponent.notifier.get();
  }

  @Override
  public final void injectDecimalReviewFragment(DecimalReviewFragment decimalReviewFragment) {
    decimalReviewFragment.api = applicationComponent.api.get();
  }

  @Override
  public final void injectCreateNewPasswordDialogFragment(
      CreateNewPasswordDialogFragment createNewPasswordDialogFragment) {
    createNewPasswordDialogFragment.tracker = applicationComponent.tracker.get();
    // workManager is the only member anywhere here that is taken from signInHandlerProvider.
    createNewPasswordDialogFragment.workManager = applicationComponent.signInHandlerProvider.get();
  }

  @Override
  public final void inject(
      UserSignupDetailsFragment userSignupDetailsFragment) {
    userSignupDetailsFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    userSignupDetailsFragment.tracker = applicationComponent.tracker.get();
  }

  @Override
  public final void injectLocationPickerFragment(LocationPickerFragment locationPickerFragment) {
    // Despite its name, selectionState is filled from the tracker provider, so the two types must
    // stay assignable.
    locationPickerFragment.selectionState = applicationComponent.tracker.get();
  }

  @Override
  public final void injectFindFriendsFragment(FindFriendsFragment findFriendsFragment) {
    findFriendsFragment.apiService = applicationComponent.api.get();
  }

  @Override
  public final void visit(UpsellingFragment upsellingFragment) {
    // bindingSource is filled from the featureFlags provider, as cartTracker is in the
    // carts-overview method.
    upsellingFragment.bindingSource = applicationComponent.featureFlags.get();
    // Resolved but not stored.
    applicationComponent.sharedPreferences.get();
  }

  /**
   * Here analytics comes from the tracker provider, whereas ShopAlternativeBottomSheetFragment and
   * the settings fragment take analytics from the analytics provider.
   */
  @Override
  public final void injectBaseWineListFragment(BaseWineListFragment baseWineListFragment) {
    baseWineListFragment.eventBus = applicationComponent.eventBus.get();
    baseWineListFragment.goRestInterface = applicationComponent.api.get();
    baseWineListFragment.analytics = applicationComponent.tracker.get();
  }

  /**
   * The sign-in, guest signup and signup-details methods assign this same pair of members.
   * UserLandingFragment below also adds analysis, taken from config.
   */
  @Override
  public final void inject(SisuBaseFragment sisuBaseFragment) {
    sisuBaseFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    sisuBaseFragment.tracker = applicationComponent.tracker.get();
  }

  @Override
  public final void inject(UserLandingFragment userLandingFragment) {
    userLandingFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    userLandingFragment.tracker = applicationComponent.tracker.get();
    userLandingFragment.analysis = applicationComponent.config.get();
  }

  @Override
  public final void visit(ShoppingCartsOverviewFragment shoppingCartsOverviewFragment) {
    shoppingCartsOverviewFragment.cartTracker = applicationComponent.featureFlags.get();
    shoppingCartsOverviewFragment.preferences = applicationComponent.sharedPreferences.get();
  }

  /**
   * Sets five members, the most of any method here. jobQueue is taken from the eventBus provider.
   */
  @Override
  public final void injectProfileFragment(ProfileFragment profileFragment) {
    profileFragment.goRestInterface = applicationComponent.api.get();
    profileFragment.prefs = applicationComponent.sharedPreferences.get();
    profileFragment.configStore = applicationComponent.config.get();
    profileFragment.jobQueue = applicationComponent.eventBus.get();
    profileFragment.tracker = applicationComponent.tracker.get();
  }

  @Override
  public final void injectProfileOnboardingPagerFragment(
      ProfileOnboardingPagerFragment profileOnboardingPagerFragment) {
    profileOnboardingPagerFragment.analytics = applicationComponent.analytics.get();
    profileOnboardingPagerFragment.analysis = applicationComponent.config.get();
  }

  @Override
  public final void inject(ShopAlternativeBottomSheetFragment shopAlternativeBottomSheetFragment) {
    shopAlternativeBottomSheetFragment.tracker = applicationComponent.tracker.get();
    shopAlternativeBottomSheetFragment.analytics = applicationComponent.analytics.get();
  }

  @Override
  public final void injectWineAdventureLibraryFragment(
      WineAdventureLibraryFragment wineAdventureLibraryFragment) {
    wineAdventureLibraryFragment.eventBus = applicationComponent.eventBus.get();
  }

  @Override
  public final void bindReviewActions(ReviewActionsFragment reviewActionsFragment) {
    reviewActionsFragment.api = applicationComponent.api.get();
  }

  /**
   * searchLoader is filled from the eventBus provider and eventTracker from the tracker provider.
   */
  @Override
  public final void inject(SearchAllSoltatorFragment searchAllSoltatorFragment) {
    searchAllSoltatorFragment.searchLoader = applicationComponent.eventBus.get();
    searchAllSoltatorFragment.apiService = applicationComponent.api.get();
    searchAllSoltatorFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    searchAllSoltatorFragment.eventTracker = applicationComponent.tracker.get();
  }

  @Override
  public final void injectIxdaTixFAQTasteProfileFragment(
      IxdaTixFAQTasteProfileFragment ixdaTixFAQTasteProfileFragment) {
    ixdaTixFAQTasteProfileFragment.api = applicationComponent.api.get();
  }

  @Override
  public final void injectTopRatedFragment(TopRatedFragment topRatedFragment) {
    topRatedFragment.api = applicationComponent.api.get();
  }

  @Override
  public final void injectWineExplorerFragment(WineExplorerFragment wineExplorerFragment) {
    wineExplorerFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
    wineExplorerFragment.analysis = applicationComponent.config.get();
    wineExplorerFragment.tracker = applicationComponent.tracker.get();
  }

  @Override
  public final void visit(MerchandizingFragment merchandizingFragment) {
    merchandizingFragment.analytics = applicationComponent.analytics.get();
    merchandizingFragment.prefs = applicationComponent.sharedPreferences.get();
    // user is filled from the config provider.
    merchandizingFragment.user = applicationComponent.config.get();
    merchandizingFragment.api = applicationComponent.api.get();
  }

  @Override
  public final void visit(ShoppingCartFragment shoppingCartFragment) {
    shoppingCartFragment.featureFlags = applicationComponent.featureFlags.get();
    shoppingCartFragment.analyticsTracker = applicationComponent.tracker.get();
    shoppingCartFragment.restInterface = applicationComponent.api.get();
    shoppingCartFragment.sharedPreferences = applicationComponent.sharedPreferences.get();
  }

  /**
   * Delegates to the activity component, so a fragment's factory uses the same key list and parent
   * as its activity's factory, although a new factory object is built on each call.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }
}
