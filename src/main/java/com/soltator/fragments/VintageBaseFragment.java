/*
 * Base for fragments that show one vintage described by the serialized "model" argument.
 * onViewCreated reads the model, sets up the wish-list toggle, and shows the checkout price only
 * for some price types. onResume re-reads the toggle state from the database each time. Subclasses
 * pass their layout through the int constructor and must call super.onViewCreated before reading
 * imageModel.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.FancyPriceView;

import app.shopping.WishlistCheckedListener;

import app.campaign2.UserVintageUtils;

import app.solbenor.ActionClickListener;

import app.database.DatabaseHelper;

import soltator.web.app.R;

public abstract class VintageBaseFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0x00000000;

    /**
     * Null until onViewCreated runs, and stays null when the arguments lack "model".
     */
    public ShowImageActivity.ShareableVintage imageModel;
    public ToggleButton wishListToggle;

    public VintageBaseFragment() {
    }

    public VintageBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }


    /**
     * The listener is detached before setChecked and reattached after it, so applying the stored
     * state does not fire WishlistCheckedListener. The toggle is hidden when the model has no
     * vintage id.
     */
    public final void updateWishListToggle() {
        if (imageModel != null && imageModel.vintageId != null) {
            final UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(imageModel.userVintageId);
            final Vintage vintage = DatabaseHelper.getVintageDao().load(imageModel.vintageId);

            wishListToggle.setVisibility(View.VISIBLE);
            wishListToggle.setOnCheckedChangeListener(null);
            wishListToggle.setChecked(UserVintageUtils.isWishlisted(UserVintageUtils.findByVintageId(vintage.getId()), vintage));
            wishListToggle.setOnCheckedChangeListener(new WishlistCheckedListener(this, vintage, userVintage));
        } else {
            wishListToggle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toggle is null until onViewCreated finds it, so a resume before that skips the
        // update.
        if (imageModel != null && wishListToggle != null) {
            updateWishListToggle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        imageModel = (ShowImageActivity.ShareableVintage) getArguments().getSerializable("model");
        if (imageModel == null) {
            return;
        }

        wishListToggle = view.findViewById(R.id.wish_list);

        updateWishListToggle();

        FancyPriceView priceView = view.findViewById(R.id.checkout);
        // The price shows only when checkoutPrice, vintageId and priceAvailability.price are all
        // present and the price type is vc or xdo. The early return keeps it visible, and every
        // other case hides it.
        if (imageModel != null && imageModel.checkoutPrice != null && imageModel.vintageId != null) {
            if (imageModel.priceAvailability != null && imageModel.priceAvailability.price != null &&
                    (PriceAvailabilityType.vc.equals(imageModel.priceAvailability.price.type) ||
                            PriceAvailabilityType.xdo.equals(imageModel.priceAvailability.price.type))) {
                priceView.setPrice(imageModel.checkoutPrice);
                priceView.setVisibility(View.VISIBLE);
                priceView.setOnClickListener(new ActionClickListener(this, 15));
                return;
            }
        }
        priceView.setVisibility(View.GONE);
    }
}
