/*
 * Combines Hilt's FragmentComponent with the fragment injectors and callbacks from the shopping,
 * settings, labelscan, elbevik and injection packages. It adds the generated injectors for several
 * dialog fragments and fragments, and the ViewModelFactories fragment entry point. It declares no
 * members of its own. A concrete subclass must implement each method these interfaces declare, and
 * that single object then serves as every one of these types, so the sign-in and sign-up injectors
 * resolve against the same fragment component as the shopping ones.
 */
package com.soltator;

import app.elbevik.MerchandizingFragmentVisitor;
import app.elbevik.ShoppingCartVisitor;
import app.elbevik.ShoppingCartsOverviewVisitor;
import app.elbevik.UpsellingVisitor;
import app.labelscan.WineFragmentComponent;
import app.settings.SettingsBaseFragmentCallback;
import app.shopping.BaseWineListFragmentInjector;
import app.shopping.DecimalReviewFragmentInjector;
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
import com.soltator.checkout.fragments.LocationPickerFragment_GeneratedInjector;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport_GeneratedInjector;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment_GeneratedInjector;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment_GeneratedInjector;
import com.soltator.dialogfragments.NetPromoterDialogFragment_GeneratedInjector;
import com.soltator.elbevik.fragments.IxdaTixFAQTasteProfileFragment_GeneratedInjector;
import com.soltator.profile.TopRatedFragment_GeneratedInjector;
import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment_GeneratedInjector;
import com.soltator.wineexplorer.fragments.WineExplorerFragment_GeneratedInjector;
import injection.GuestUserSignupInjector;
import injection.SisuBaseInjector;
import injection.UserLandingInjector;
import injection.UserSignInInjector;
import injection.UserSignupDetailsInjector;

import components.ComponentMarker;

import lifecycle.ViewModelFactories;

/**
 * Hilt's FragmentComponent appears by its full name and is not imported. With an empty body, this
 * list is the whole contract: adding an interface makes every concrete subclass implement its
 * methods, and removing one means the component is no longer an instance of that type for any code
 * that treats it as one.
 */
public abstract class FragmentComponentBase
        implements
        dagger.hilt.android.components.FragmentComponent,
        SettingsBaseFragmentCallback,
        FragmentInjector,
        FindFriendsFragmentInjector,
        BaseWineListFragmentInjector,
        HomeFeedCallback,
        ProfileFragmentInjector,
        ProfileOnboardingPagerFragmentInjector,
        QuantityPickerFragmentInjector,
        ReviewActionsCallback,
        DecimalReviewFragmentInjector,
        ScanningFragmentListener,
        ShopAlternativeFragmentInjector,
        SearchAllSoltatorFragmentInjector,
        WineFragmentComponent,
        MerchandizingFragmentVisitor,
        ShoppingCartVisitor,
        ShoppingCartsOverviewVisitor,
        UpsellingVisitor,
        GuestUserSignupInjector,
        UserSignupDetailsInjector,
        UserSignInInjector,
        SisuBaseInjector,
        UserLandingInjector,
        NetPromoterDialogFragment_GeneratedInjector,
        AddEditPersonalNoteDialogFragment_GeneratedInjector,
        AddEditPersonalNoteDialogFragmentSupport_GeneratedInjector,
        CreateNewPasswordDialogFragment_GeneratedInjector,
        LocationPickerFragment_GeneratedInjector,
        WineAdventureLibraryFragment_GeneratedInjector,
        IxdaTixFAQTasteProfileFragment_GeneratedInjector,
        TopRatedFragment_GeneratedInjector,
        WineExplorerFragment_GeneratedInjector,
        ViewModelFactories.FragmentEntryPoint,
        ComponentMarker {}
