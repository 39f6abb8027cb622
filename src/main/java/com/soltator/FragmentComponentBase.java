package com.soltator;

import components.ComponentMarker;

import corrections.CorrectionFragmentInjector;

import explore.ExploreFragmentInjector;

import feed.CommentsFragmentInjector;
import feed.FeedFragmentInjector;
import feed.FeedItemFragmentInjector;
import feed.NewsFragmentInjector;

import app.shopping.BaseWineListFragmentInjector;
import app.shopping.FindFriendsFragmentInjector;
import app.shopping.FragmentInjector;
import app.shopping.HomeFeedCallback;
import app.shopping.ProfileFragmentInjector;
import app.shopping.ProfileOnboardingPagerFragmentInjector;
import app.shopping.QuantityPickerFragmentInjector;
import app.shopping.ReviewActionsCallback;
import app.shopping.ScanningFragmentListener;
import app.shopping.SearchAllSoltatorFragmentInjector;
import app.shopping.ShopAlternativeFragmentInjector;
import app.shopping.WineListFragmentInjector;

import lifecycle.ViewModelFactories;

import offers.OffersFragmentInjector;

import scanner.ScanResultFragmentInjector;

import app.settings.SettingsBaseFragmentCallback;

import app.elbevik.MerchandizingFragmentVisitor;
import app.elbevik.ShoppingCartVisitor;
import app.elbevik.ShoppingCartsOverviewVisitor;
import app.elbevik.UpsellingVisitor;

import stories.StoryFragmentInjector;

import toplists.TopListFilterFragmentInjector;
import toplists.TopListFragmentInjector;
import toplists.TopListHeaderFragmentInjector;
import toplists.TopListWinesFragmentInjector;
import toplists.TopListsOverviewFragmentInjector;

import wineries.WineryFragmentInjector;

/**
 * Abstract base listing the fragment injectors and callbacks the fragment-level component must
 * implement. A fragment whose injector interface is missing here gets no injection from this
 * component. ViewModelFactories.FragmentEntryPoint gives fragments the same access to view model
 * factories that activities get through the application base. Being abstract, this class leaves
 * every interface method to the concrete subclass.
 */
public abstract class FragmentComponentBase
        implements
        dagger.hilt.android.components.FragmentComponent,
        ExploreFragmentInjector,
        FeedFragmentInjector,
        FeedItemFragmentInjector,
        CommentsFragmentInjector,
        NewsFragmentInjector,
        BaseWineListFragmentInjector,
        WineListFragmentInjector,
        FindFriendsFragmentInjector,
        HomeFeedCallback,
        ProfileFragmentInjector,
        ReviewActionsCallback,
        ScanningFragmentListener,
        QuantityPickerFragmentInjector,
        ProfileOnboardingPagerFragmentInjector,
        SearchAllSoltatorFragmentInjector,
        ShopAlternativeFragmentInjector,
        FragmentInjector,
        TopListsOverviewFragmentInjector,
        TopListFragmentInjector,
        TopListFilterFragmentInjector,
        TopListWinesFragmentInjector,
        TopListHeaderFragmentInjector,
        MerchandizingFragmentVisitor,
        ShoppingCartVisitor,
        ShoppingCartsOverviewVisitor,
        UpsellingVisitor,
        WineryFragmentInjector,
        StoryFragmentInjector,
        SettingsBaseFragmentCallback,
        CorrectionFragmentInjector,
        ScanResultFragmentInjector,
        OffersFragmentInjector,
        ViewModelFactories.FragmentEntryPoint,
        ComponentMarker {}
