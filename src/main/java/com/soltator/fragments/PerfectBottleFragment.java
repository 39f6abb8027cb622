package com.soltator.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import soltator.web.app.R;

/**
 * The vintage's bottle shot ("bottle_shot_image") in the image details pager, with the wish-list
 * toggle and price of the base fragment.
 */
public class PerfectBottleFragment extends VintageBaseFragment {

    public PerfectBottleFragment() {
        super(R.layout.fragment_perfect_bottle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        Uri bottleShot = getArguments().getParcelable("bottle_shot_image");
        if (bottleShot != null) {
            ImageView imageView = view.findViewById(R.id.perfect_bottle);
            Picasso.get().load(bottleShot).fit().centerInside().into(imageView);
        }
    }
}
