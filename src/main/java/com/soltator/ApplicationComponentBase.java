package com.soltator;

import app.listeners2.ActivityCallback;
import app.listeners2.AverageRatingCallback;
import app.listeners2.CompareWinesListener;
import app.listeners2.DecimalReviewInjector;
import activities.EditReviewInjector;
import app.listeners2.GuestUserSiSuListener;
import app.listeners2.LikesActivityInjector;
import activities.NavigationCallback;
import app.listeners2.OverrideTweaksCallback;
import activities.PhotoActivityInjector;
import activities.RatingActivityInjector;
import app.listeners2.ScanningListInjector;
import app.listeners2.SelectShippingDestinationInjector;
import app.listeners2.SiSuActivityInjector;
import app.listeners2.TranslationListener;
import app.listeners2.TwitterAuthorizeCallback;
import app.listeners2.VintageDetailsInjector;
import activities.WishlistActivityInjector;

import adventures.AdventureDetailsInjector;
import app.adventure.WineAdventureInjector;

import browse.BrowseActivityInjector;
import browse.FilterActivityInjector;

import components.ComponentMarker;

import lifecycle.ViewModelFactories;

import market.CartActivityInjector;
import market.CheckoutActivityInjector;
import market.DeliveryActivityInjector;
import app.market.GrapePageCallback;
import market.OfferActivityInjector;
import market.PaymentActivityInjector;
import market.RegionPageCallback;
import market.ShopActivityInjector;
import app.market.StylePageDetailCallback;
import app.market.SubscriptionManagementCallback;

import notifications.NotificationsActivityInjector;

import app.checkout.OnFinishedListener;
import orders.OrderDetailsInjector;
import orders.OrderHistoryInjector;
import app.checkout.OrderSummaryVisitor;

import app.settings.SettingsActivityCallback;

/**
 * Abstract base that collects the activity, callback and entry-point interfaces the
 * application-level component has to satisfy. Because it is abstract, the concrete subclass must
 * implement every method these interfaces declare. A type that needs injection from this component
 * has to have its interface listed here, or the concrete component will not serve it.
 * ViewModelFactories.ActivityEntryPoint is the route by which activities reach view model
 * factories.
 */
public abstract class ApplicationComponentBase
        implements
        dagger.hilt.android.components.ActivityComponent,
        AverageRatingCallback,
        NavigationCallback,
        ActivityCallback,
        CompareWinesListener,
        DecimalReviewInjector,
        EditReviewInjector,
        GuestUserSiSuListener,
        LikesActivityInjector,
        WishlistActivityInjector,
        PhotoActivityInjector,
        RatingActivityInjector,
        OverrideTweaksCallback,
        ScanningListInjector,
        SelectShippingDestinationInjector,
        SiSuActivityInjector,
        TranslationListener,
        TwitterAuthorizeCallback,
        VintageDetailsInjector,
        BrowseActivityInjector,
        FilterActivityInjector,
        OrderDetailsInjector,
        OrderHistoryInjector,
        OnFinishedListener,
        OrderSummaryVisitor,
        CartActivityInjector,
        GrapePageCallback,
        CheckoutActivityInjector,
        DeliveryActivityInjector,
        PaymentActivityInjector,
        OfferActivityInjector,
        ShopActivityInjector,
        StylePageDetailCallback,
        RegionPageCallback,
        SubscriptionManagementCallback,
        SettingsActivityCallback,
        NotificationsActivityInjector,
        WineAdventureInjector,
        AdventureDetailsInjector,
        ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ComponentMarker {}
