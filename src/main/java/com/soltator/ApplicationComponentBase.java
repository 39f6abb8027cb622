/*
 * Gathers Hilt's ActivityComponent and the injector, callback, listener and visitor interfaces
 * declared across the adventure, checkout, listeners2, market and settings packages into one
 * abstract type. It also carries the generated injectors for the notifications, splash,
 * change-winery and region-browser activities. It adds the entry points that reach the ViewModel
 * factories and Hilt's fragment-component builder. The class adds nothing itself: a concrete
 * subclass supplies every method those interfaces declare, so one instance can be used as any of
 * these types.
 */
package com.soltator;

import app.adventure.WineAdventureCompareInjector;
import app.adventure.WineAdventureInjector;
import app.checkout.CheckoutActivityInjector;
import app.checkout.DeliveryActivityInjector;
import app.checkout.OfferActivityInjector;
import app.checkout.OnFinishedListener;
import app.checkout.OrderSummaryVisitor;
import app.checkout.PaymentActivityInjector;
import app.listeners2.ActivityCallback;
import app.listeners2.ActivityComponent;
import app.listeners2.AverageRatingCallback;
import app.listeners2.CompareWinesListener;
import app.listeners2.DecimalReviewInjector;
import app.listeners2.EngagementInjector;
import app.listeners2.FeedHost;
import app.listeners2.GuestUserSiSuListener;
import app.listeners2.LikesActivityInjector;
import app.listeners2.MainActivityInjector;
import app.listeners2.OverrideTweaksCallback;
import app.listeners2.ScanningListInjector;
import app.listeners2.SelectShippingDestinationInjector;
import app.listeners2.SiSuActivityInjector;
import app.listeners2.TranslationListener;
import app.listeners2.TwitterAuthorizeCallback;
import app.listeners2.VintageDetailsInjector;
import app.market.GrapePageCallback;
import app.market.MixedCaseActivityCallback;
import app.market.PreferenceProfileComponent;
import app.market.QuestionnaireCallback;
import app.market.RegionPageCallback;
import app.market.ShoppingCartComponent;
import app.market.StylePageComponent;
import app.market.SubscriptionManagementCallback;
import app.market.VintageInfoComponent;
import app.settings.SettingsActivityCallback;
import com.soltator.activities.NotificationsActivity_GeneratedInjector;
import com.soltator.elbevik.activities.RegionBrowserActivity_GeneratedInjector;
import com.soltator.ralvatix.activities.ChangeWineryActivity_GeneratedInjector;

import components.ComponentMarker;

import lifecycle.ViewModelFactories;

/**
 * The simple name ActivityComponent in this list refers to the imported
 * app.listeners2.ActivityComponent, while Hilt's type of the same simple name is written out in
 * full on the first line, so both are implemented without a clash of names. AnalyticsComponent is
 * also written out, as app.api2.AnalyticsComponent. With an empty body, adding an interface here
 * obliges the concrete component to implement its methods, or the concrete class fails to compile.
 */
public abstract class ApplicationComponentBase
        implements
        dagger.hilt.android.components.ActivityComponent,
        WineAdventureInjector,
        WineAdventureCompareInjector,
        AverageRatingCallback,
        MainActivityInjector,
        DecimalReviewInjector,
        EngagementInjector,
        FeedHost,
        TwitterAuthorizeCallback,
        LikesActivityInjector,
        ActivityComponent,
        ScanningListInjector,
        TranslationListener,
        GuestUserSiSuListener,
        SiSuActivityInjector,
        SelectShippingDestinationInjector,
        ActivityCallback,
        VintageDetailsInjector,
        CompareWinesListener,
        OverrideTweaksCallback,
        SubscriptionManagementCallback,
        GrapePageCallback,
        MixedCaseActivityCallback,
        PreferenceProfileComponent,
        ShoppingCartComponent,
        StylePageComponent,
        QuestionnaireCallback,
        VintageInfoComponent,
        RegionPageCallback,
        SettingsActivityCallback,
        OrderSummaryVisitor,
        DeliveryActivityInjector,
        PaymentActivityInjector,
        CheckoutActivityInjector,
        OfferActivityInjector,
        OnFinishedListener,
        NotificationsActivity_GeneratedInjector,
        com.soltator.activities.SplashActivity_GeneratedInjector,
        ChangeWineryActivity_GeneratedInjector,
        RegionBrowserActivity_GeneratedInjector,
        app.market.RegionBrowserComponent,
        app.market.RegionPageInjector,
        app.api2.AnalyticsComponent,
        ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ComponentMarker {}
