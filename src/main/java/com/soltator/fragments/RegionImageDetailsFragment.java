/*
 * Shows one region's wine picture in the image pager: onCreateView makes a center-cropped
 * ImageView, and onViewCreated loads the region by "object_id" from the database and draws its
 * image URI with Picasso.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.Region;
import com.squareup.picasso.Picasso;

import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;

/**
 * The picture of the region ("object_id") in the image details pager.
 */
public class RegionImageDetailsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // getLong gives 0 when "object_id" is absent, so a missing id looks up region 0.
        Region item = DatabaseHelper.getRegionDao().load(getArguments().getLong("object_id"));
        // Nothing is drawn when the region is not stored, has no wine image, or that image yields
        // no URI.
        if (item != null && item.getWineImage() != null) {
            Uri uri = VintageImageUtils.getImageUri(item.getWineImage());
            if (uri != null) {
                Picasso.get().load(uri).into((ImageView) view);
            }
        }
    }
}
