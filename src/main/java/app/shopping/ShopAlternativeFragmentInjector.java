/*
 * Declares the single method a component implements to inject a
 * ShopAlternativeBottomSheetFragment.
 */
package app.shopping;

import com.soltator.fragments.ShopAlternativeBottomSheetFragment;

public interface ShopAlternativeFragmentInjector {

    void inject(ShopAlternativeBottomSheetFragment shopAlternativeBottomSheetFragment);
}
