/*
 * Final screen of the taste profile questionnaire. The "taste profile" argument, true by default,
 * chooses between two layouts. When true, the user's large wine image is loaded into a round,
 * bordered view. When false, the image group is hidden and a no-profile message is shown. The
 * search group's visibility follows the enabled flag of ActivityStateRegistry, and the host can
 * receive search requests through Callbacks.
 */
package com.soltator.elbevik.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.market.bands.BandClickListener;
import app.campaign.ActivityStateRegistry;
import app.storefront.ClickHandler;

import com.soltator.elbevik.R;
import com.soltator.views.PicassoHelper;

import account.DeviceIdProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class TasteProfileQuestionnaireCompleteFragment extends Fragment {
    /**
     * Set in onAttach only when the host context implements Callbacks; otherwise it stays null.
     */
    public Callbacks callbacks;

    public TasteProfileQuestionnaireCompleteFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_complete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays true both without arguments and when the key is absent, so the profile-image
        // branch is the default.
        boolean hasTasteProfile = true;
        if (getArguments() != null) {
            hasTasteProfile = getArguments().getBoolean("taste profile", true);
        }

        ImageView userProfileImage = view.findViewById(R.id.user_profile_image);
        Group profileImageGroup = view.findViewById(R.id.profile_image_group);
        TextView message = view.findViewById(R.id.message);
        Group searchSoltatorGroup = view.findViewById(R.id.search_soltator_group);

        searchSoltatorGroup.setVisibility(ActivityStateRegistry.getInstance().enabled?View.VISIBLE:View.GONE);//only show if feature is active

        if (hasTasteProfile) {
            // Every step of the profile, wine image and large-variation chain is checked, so the
            // image loads only when the large URI exists. The click listener below is set even
            // when nothing was loaded.
            if (DeviceIdProvider.getProfile() != null && DeviceIdProvider.getProfile().getWineImage() != null && DeviceIdProvider.getProfile().getWineImage().getVariation_large() != null) {
                final Uri profileImageURL = DeviceIdProvider.getProfile().getWineImage().getVariation_large();
                RequestCreator load = Picasso.get().load(profileImageURL);
                // The two custom transformations run in the order they are added: the profile
                // transformation first, then the bordered one.
                load.transform(PicassoHelper.profileImageTransformation);
                load.fit();
                load.centerCrop();
                load.transform(PicassoHelper.borderedProfileImageTransformation);
                // A null callback means load success or failure is not reported back.
                load.into(userProfileImage, null);
            }
            userProfileImage.setOnClickListener(new BandClickListener(this, 4));
        } else {
            // INVISIBLE rather than GONE keeps the group's space in the layout, so the message
            // keeps the position it has next to an image.
            profileImageGroup.setVisibility(View.INVISIBLE);
            message.setText(R.string.taste_profile_complete_message_no_profile);
        }

        View searchSoltator = view.findViewById(R.id.search_soltator);
        searchSoltator.setOnClickListener(new ClickHandler(this, 2));
    }


    /**
     * Implemented by the hosting activity and picked up in onAttach.
     */
    public interface Callbacks {

        void onSearchSoltatorRequested();

    }
}
