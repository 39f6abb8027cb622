/*
 * Supplies a map from each ViewModel class to a provider that builds it. The constructor stores
 * the application component and the SavedStateHandle, then initialize() makes 29 SwitchingProvider
 * instances, each holding an index from 0 to 28. getHiltViewModelMap() keys those providers by
 * fully qualified class name. A lookup followed by get() runs the switch case for that index,
 * which calls the ViewModel's constructor with values drawn from the application component's
 * providers and, where needed, the shared SavedStateHandle. No ViewModel is created until get() is
 * called, and each call builds a new one.
 */
package com.soltator;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.checkout.viewmodels.BillingAddressViewModel;
import com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel;
import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.elbevik.viewmodels.UpsellingViewModel;
import com.soltator.ralvatix.viewModels.ChangeWineryViewModel;
import com.soltator.viewModels.AboutViewModel;
import com.soltator.viewModels.EditorNoteViewModel;
import com.soltator.viewModels.EditorialArticleViewModel;
import com.soltator.viewModels.FriendsViewModel;
import com.soltator.viewModels.MainViewModel;
import com.soltator.viewModels.NotificationsViewModel;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.viewModels.RankViewModel;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.viewModels.SearchWineViewModel;
import com.soltator.viewModels.SettingsViewModel;
import com.soltator.viewModels.SiSuViewModel;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.viewModels.StoriesViewModel;
import com.soltator.viewModels.TopListDetailsViewModel;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.viewModels.WineryDetailsViewModel;
import com.soltator.viewmodels.CapturePostPhotoViewModel;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.viewmodels.PostUserStoryViewModel;
import com.soltator.viewmodels.QuantityPickerViewModel;
import com.soltator.viewmodels.SelectCountryViewModel;
import com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Creates the app's ViewModels and maps their providers by class name.
 */
public final class ViewModelFactoriesModule extends ViewModelComponentBase {
    /**
     * Application-level component whose providers supply the shared dependencies such as the REST
     * interface, preferences and cart manager; every SwitchingProvider keeps its own reference to
     * this same object.
     */
    public final ApplicationComponent singletonC;
    /**
     * Handle given once per factory; the providers read it through their factory field only when
     * get() runs, so every ViewModel built by this factory that takes a handle receives this one.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * One provider per ViewModel, each tagged with the index that SwitchingProvider.get() switches
     * on; the fields are public and not final, and they are set only by initialize().
     */
    public SwitchingProvider aboutViewModel;
    public SwitchingProvider billingAddressViewModel;
    public SwitchingProvider capturePostPhotoViewModel;
    public SwitchingProvider changeWineryViewModel;
    public SwitchingProvider cropPhotoViewModel;
    public SwitchingProvider deliveryIntermediateViewModel;
    public SwitchingProvider discoverSectionViewModel;
    public SwitchingProvider editorNoteViewModel;
    public SwitchingProvider editorialArticleViewModel;
    public SwitchingProvider friendsViewModel;
    public SwitchingProvider locationPickerViewModel;
    public SwitchingProvider mainViewModel;
    public SwitchingProvider notificationsViewModel;
    public SwitchingProvider orderSummaryViewModel;
    public SwitchingProvider postUserStoryViewModel;
    public SwitchingProvider profileViewModel;
    public SwitchingProvider quantityPickerViewModel;
    public SwitchingProvider rankViewModel;
    public SwitchingProvider reviewViewModel;
    public SwitchingProvider searchWineViewModel;
    public SwitchingProvider selectCountryViewModel;
    public SwitchingProvider settingsViewModel;
    public SwitchingProvider siSuViewModel;
    public SwitchingProvider splashViewModel;
    public SwitchingProvider storiesViewModel;
    public SwitchingProvider topListDetailsViewModel;
    public SwitchingProvider upsellingViewModel;
    public SwitchingProvider vintageDetailsViewModel;
    public SwitchingProvider wineryDetailsViewModel;

    public ViewModelFactoriesModule(
            ApplicationComponent singletonComponentBuilder,
            AppSubcomponentImpl appSubcomponentImpl
            , SavedStateHandle savedStateHandle) {
        this.singletonC = singletonComponentBuilder;
        this.savedStateHandle = savedStateHandle;
        // initialize() comes last because each SwitchingProvider copies singletonC when it is
        // built. Calling it before the assignment above would leave every provider with a null
        // singletonC, and any case that reads it would throw NullPointerException.
        // savedStateHandle is read later through the factory, so only singletonC's order matters
        // here.
        initialize();
    }

    /**
     * Assigns indexes 0 to 28 in alphabetical order of the ViewModel's simple name. Each number
     * must match the case in SwitchingProvider.get() that builds that field's ViewModel: for
     * example, rankViewModel gets 17, and case 17 constructs RankViewModel. Creating a provider
     * builds no ViewModel yet.
     */
    private void initialize() {
        this.aboutViewModel = new SwitchingProvider<>(singletonC, this, 0);
        this.billingAddressViewModel = new SwitchingProvider<>(singletonC, this, 1);
        this.capturePostPhotoViewModel = new SwitchingProvider<>(singletonC, this, 2);
        this.changeWineryViewModel = new SwitchingProvider<>(singletonC, this, 3);
        this.cropPhotoViewModel = new SwitchingProvider<>(singletonC, this, 4);
        this.deliveryIntermediateViewModel = new SwitchingProvider<>(singletonC, this, 5);
        this.discoverSectionViewModel = new SwitchingProvider<>(singletonC, this, 6);
        this.editorNoteViewModel = new SwitchingProvider<>(singletonC, this, 7);
        this.editorialArticleViewModel = new SwitchingProvider<>(singletonC, this, 8);
        this.friendsViewModel = new SwitchingProvider<>(singletonC, this, 9);
        this.locationPickerViewModel = new SwitchingProvider<>(singletonC, this, 10);
        this.mainViewModel = new SwitchingProvider<>(singletonC, this, 11);
        this.notificationsViewModel = new SwitchingProvider<>(singletonC, this, 12);
        this.orderSummaryViewModel = new SwitchingProvider<>(singletonC, this, 13);
        this.postUserStoryViewModel = new SwitchingProvider<>(singletonC, this, 14);
        this.profileViewModel = new SwitchingProvider<>(singletonC, this, 15);
        this.quantityPickerViewModel = new SwitchingProvider<>(singletonC, this, 16);
        this.rankViewModel = new SwitchingProvider<>(singletonC, this, 17);
        this.reviewViewModel = new SwitchingProvider<>(singletonC, this, 18);
        this.searchWineViewModel = new SwitchingProvider<>(singletonC, this, 19);
        this.selectCountryViewModel = new SwitchingProvider<>(singletonC, this, 20);
        this.settingsViewModel = new SwitchingProvider<>(singletonC, this, 21);
        this.siSuViewModel = new SwitchingProvider<>(singletonC, this, 22);
        this.splashViewModel = new SwitchingProvider<>(singletonC, this, 23);
        this.storiesViewModel = new SwitchingProvider<>(singletonC, this, 24);
        this.topListDetailsViewModel = new SwitchingProvider<>(singletonC, this, 25);
        this.upsellingViewModel = new SwitchingProvider<>(singletonC, this, 26);
        this.vintageDetailsViewModel = new SwitchingProvider<>(singletonC, this, 27);
        this.wineryDetailsViewModel = new SwitchingProvider<>(singletonC, this, 28);
    }

    /**
     * Builds a new map on each call. Keys are fully qualified class names held as strings, and
     * LazyClassKeyMap.of exposes them as a Map keyed by Class, matching a Class by its name. For
     * example, a lookup of SplashViewModel.class finds "com.soltator.viewModels.SplashViewModel"
     * and returns splashViewModel, whose get() runs case 23.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Expected number of map entries
        final int minCapacity = 29;
        // The size is only a presizing hint; 29 matches the puts below, and a different count
        // still builds. build() throws IllegalArgumentException if two puts share a key, and put()
        // rejects null keys and values, so each key must be unique and every provider field must
        // already be set by initialize().
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(minCapacity);
        // Each key must equal the ViewModel's Class.getName() exactly, including the case of the
        // package name: com.soltator.viewModels holds AboutViewModel, while
        // com.soltator.viewmodels holds CapturePostPhotoViewModel, as the imports show. A key
        // spelled differently would leave that ViewModel unfound by class.
        builder.put("com.soltator.viewModels.AboutViewModel", aboutViewModel);
        builder.put("com.soltator.checkout.viewmodels.BillingAddressViewModel", billingAddressViewModel);
        builder.put("com.soltator.viewmodels.CapturePostPhotoViewModel", capturePostPhotoViewModel);
        builder.put("com.soltator.ralvatix.viewModels.ChangeWineryViewModel", changeWineryViewModel);
        builder.put("com.soltator.viewmodels.CropPhotoViewModel", cropPhotoViewModel);
        builder.put("com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel", deliveryIntermediateViewModel);
        builder.put("com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel", discoverSectionViewModel);
        builder.put("com.soltator.viewModels.EditorNoteViewModel", editorNoteViewModel);
        builder.put("com.soltator.viewModels.EditorialArticleViewModel", editorialArticleViewModel);
        builder.put("com.soltator.viewModels.FriendsViewModel", friendsViewModel);
        builder.put("com.soltator.checkout.viewmodels.LocationPickerViewModel", locationPickerViewModel);
        builder.put("com.soltator.viewModels.MainViewModel", mainViewModel);
        builder.put("com.soltator.viewModels.NotificationsViewModel", notificationsViewModel);
        builder.put("com.soltator.checkout.viewmodels.OrderSummaryViewModel", orderSummaryViewModel);
        builder.put("com.soltator.viewmodels.PostUserStoryViewModel", postUserStoryViewModel);
        builder.put("com.soltator.viewModels.ProfileViewModel", profileViewModel);
        builder.put("com.soltator.viewmodels.QuantityPickerViewModel", quantityPickerViewModel);
        builder.put("com.soltator.viewModels.RankViewModel", rankViewModel);
        builder.put("com.soltator.viewModels.ReviewViewModel", reviewViewModel);
        builder.put("com.soltator.viewModels.SearchWineViewModel", searchWineViewModel);
        builder.put("com.soltator.viewmodels.SelectCountryViewModel", selectCountryViewModel);
        builder.put("com.soltator.viewModels.SettingsViewModel", settingsViewModel);
        builder.put("com.soltator.viewModels.SiSuViewModel", siSuViewModel);
        builder.put("com.soltator.viewModels.SplashViewModel", splashViewModel);
        builder.put("com.soltator.viewModels.StoriesViewModel", storiesViewModel);
        builder.put("com.soltator.viewModels.TopListDetailsViewModel", topListDetailsViewModel);
        builder.put("com.soltator.elbevik.viewmodels.UpsellingViewModel", upsellingViewModel);
        builder.put("com.soltator.viewModels.VintageDetailsViewModel", vintageDetailsViewModel);
        builder.put("com.soltator.viewModels.WineryDetailsViewModel", wineryDetailsViewModel);
        return LazyClassKeyMap.of(builder.build());
    }

    /**
     * Collections.emptyMap() is immutable, so a lookup of any class returns null, and an attempt
     * to add an entry throws UnsupportedOperationException.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here is created through an assisted factory.
        return Collections.emptyMap();
    }

    /**
     * A single Provider class that can build any of the 29 ViewModels, with index choosing the
     * case in get(). The factory reference gives access to savedStateHandle, and
     * factory.singletonC is the same object as singletonC because initialize() passes
     * this.singletonC to each provider. The fields above are raw, so the type a caller receives
     * depends only on the index the provider holds.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ApplicationComponent singletonC;
        public final ViewModelFactoriesModule factory;
        /**
         * Fixed at construction. Valid values are 0 to 28; any other value reaches the
         * AssertionError in get().
         */
        public final int index;

        public SwitchingProvider(
                ApplicationComponent singletonC,
                ViewModelFactoriesModule factory,
                int index) {
            this.singletonC = singletonC;
            this.factory = factory;
            this.index = index;
        }

        /**
         * Each call constructs a new ViewModel and calls get() on the needed application providers
         * at that moment; nothing is cached here. The cast to T is unchecked and does no check at
         * this point, so the index alone decides which class comes back.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0: {
                    // Contexts.getApplication resolves the context from the application
                    // component's context module to its Application. checkNotNullFromProvides then
                    // throws NullPointerException rather than pass a null Application to the
                    // constructor.
                    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.contextModule));
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new AboutViewModel(
                        application,
                        singletonC.restInterfaceProvider.get(),
                        singletonC.preferencesProvider.get()
                    );
                }
                case 1:
                    return (T) new BillingAddressViewModel(singletonC.restInterfaceProvider.get());
                // CapturePostPhotoViewModel, CropPhotoViewModel and PostUserStoryViewModel take no
                // arguments, so cases 2, 4 and 14 never read singletonC.
                case 2:
                    return (T) new CapturePostPhotoViewModel();
                case 3:
                    return (T) new ChangeWineryViewModel(singletonC.restInterfaceProvider.get());
                case 4:
                    return (T) new CropPhotoViewModel();
                case 5:
                    // Cases that pass factory.savedStateHandle (5, 8, 15, 16, 17, 18, 23, 27 and
                    // 28) all receive the one handle given to this factory's constructor.
                    return (T) new DeliveryIntermediateViewModel(factory.savedStateHandle, singletonC.restInterfaceProvider.get());
                case 6:
                    return (T) new DiscoverSectionViewModel(singletonC.restInterfaceProvider.get());
                case 7:
                    return (T) new EditorNoteViewModel(singletonC.restInterfaceProvider.get());
                case 8:
                    return (T) new EditorialArticleViewModel(factory.savedStateHandle, singletonC.cartManagerProvider.get(), singletonC.preferencesProvider.get());
                case 9:
                    return (T) new FriendsViewModel(singletonC.restInterfaceProvider.get());
                case 10:
                    return (T) new LocationPickerViewModel(singletonC.restInterfaceProvider.get());
                case 11:
                    return (T) new MainViewModel(singletonC.restInterfaceProvider.get(), singletonC.preferencesProvider.get(), singletonC.cartManagerProvider.get());
                case 12:
                    return (T) new NotificationsViewModel(singletonC.restInterfaceProvider.get());
                case 13:
                    return (T) new OrderSummaryViewModel(singletonC.restInterfaceProvider.get(), singletonC.preferencesProvider.get());
                case 14:
                    return (T) new PostUserStoryViewModel();
                case 15:
                    return (T) new ProfileViewModel(factory.savedStateHandle, singletonC.restInterfaceProvider.get(), singletonC.preferencesProvider.get());
                case 16: {
                    QuantityPickerViewModel model = new QuantityPickerViewModel(factory.savedStateHandle, singletonC.cartManagerProvider.get(), singletonC.daoSessionProvider.get());
                    // remoteConfig is assigned only after the constructor returns, so code run by
                    // the constructor sees it unset; featureFlags supplies the value.
                    model.remoteConfig = singletonC.featureFlags.get();
                    return (T) model;
                }
                case 17:
                    return (T) new RankViewModel(factory.savedStateHandle, singletonC.restInterfaceProvider.get());
                case 18: {
                    ReviewViewModel model = new ReviewViewModel(factory.savedStateHandle);
                    // The provided value is not used
                    factory.singletonC.accountStoreProvider.get();
                    return (T) model;
                }
                case 19:
                    return (T) new SearchWineViewModel(singletonC.restInterfaceProvider.get());
                case 20:
                    return (T) new SelectCountryViewModel(singletonC.restInterfaceProvider.get());
                case 21:
                    return (T) new SettingsViewModel(singletonC.restInterfaceProvider.get());
                case 22:
                    // The arguments follow each constructor's parameter order. Two parameters of
                    // the same type could be swapped and still compile while handing over the
                    // wrong value.
                    return (T) new SiSuViewModel(
                        singletonC.preferencesProvider.get(),
                        singletonC.userSessionManagerProvider.get(),
                        singletonC.restInterfaceProvider.get(),
                        singletonC.accountStoreProvider.get(),
                        singletonC.signInHandlerProvider.get()
                    );
                case 23:
                    return (T) new SplashViewModel(
                        factory.savedStateHandle,
                        singletonC.preferencesProvider.get(),
                        singletonC.accountStoreProvider.get(),
                        singletonC.userSessionManagerProvider.get(),
                        singletonC.restInterfaceProvider.get()
                    );
                case 24:
                    return (T) new StoriesViewModel(singletonC.restInterfaceProvider.get());
                case 25:
                    return (T) new TopListDetailsViewModel(singletonC.restInterfaceProvider.get());
                case 26:
                    return (T) new UpsellingViewModel(singletonC.restInterfaceProvider.get(), singletonC.preferencesProvider.get());
                case 27: {
                    VintageDetailsViewModel model = new VintageDetailsViewModel(factory.savedStateHandle, singletonC.restInterfaceProvider.get(), singletonC.preferencesProvider.get(), singletonC.cartManagerProvider.get());
                    // Field injection after construction
                    model.api = factory.singletonC.restInterfaceProvider.get();
                    // api and sharedPreferences come from new get() calls on the same providers
                    // that fed the constructor, and savedStateHandle is the very handle passed
                    // above. These assignments replace whatever the fields held after
                    // construction.
                    model.sharedPreferences = factory.singletonC.preferencesProvider.get();
                    model.savedStateHandle = factory.savedStateHandle;
                    return (T) model;
                }
                case 28:
                    return (T) new WineryDetailsViewModel(factory.savedStateHandle, singletonC.restInterfaceProvider.get());
                default:
                    // Reached only for an index outside 0 to 28, which initialize() never passes;
                    // the error carries that index.
                    throw new AssertionError(index);
            }
        }
    }
}
