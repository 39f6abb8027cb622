/*
 * Shows one onboarding page. newInstance packs the message, a last-page flag and an index into the
 * arguments, and onViewCreated reads them back to show the image and text at that index, the
 * button label, and a remind button only on the last page. onAttach searches the host activity's
 * fragments for a navigator and stores it in the public listener field; the click listeners
 * receive this fragment.
 */
package com.soltator.elbevik.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.market.band.BandClickListener;
import app.market.ClickDispatcher;
import models.OnboardingMessage;

import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.R;

public class OnboardingMessageFragment extends Fragment {

    /**
     * OnboardingMessagesFragment implements these page navigation callbacks.
     */
    public interface OnboardingNavigator {

        void next();

        void onSkip();
    }

    /**
     * Stays null when the host is not a BaseActivity or when no top-level fragment holds a
     * navigator in the onboarding container.
     */
    public OnboardingNavigator listener;

    public static OnboardingMessageFragment newInstance(OnboardingMessage message, boolean lastPage, int drawableIndex) {
        OnboardingMessageFragment fragment = new OnboardingMessageFragment();

        Bundle args = new Bundle();
        args.putSerializable("onboarding message", message);
        args.putBoolean("last page", lastPage);
        args.putInt("drawable index", drawableIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;

            // Each top-level fragment's child manager is searched for the fragment in the
            // onboarding container; the first match that implements OnboardingNavigator is kept
            // and break stops the search.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                Fragment childFragment = fragment.getChildFragmentManager().findFragmentById(R.id.onboarding_messages_fragment_container_view);
                if (childFragment instanceof OnboardingNavigator) {
                    listener = (OnboardingNavigator) childFragment;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing Bundle or message returns early, leaving every view with its layout defaults
        // and no click listeners.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        OnboardingMessage message = (OnboardingMessage) arguments.getSerializable("onboarding message");
        if (message == null) {
            return;
        }

        boolean lastPage = arguments.getBoolean("last page");
        int drawableIndex = arguments.getInt("drawable index");

        ImageView image = view.findViewById(R.id.image);
        TextView messageText = view.findViewById(R.id.message);
        Button button = view.findViewById(R.id.button);
        Button remindButton = view.findViewById(R.id.remind);

        // One index selects both the image and the message, e.g. index 1 uses the second entry of
        // each list, so it must be valid for both lists.
        image.setImageResource(message.images.get(drawableIndex));
        messageText.setText(message.messages.get(drawableIndex));
        button.setText(message.buttonText);
        button.setOnClickListener(new BandClickListener(this, 1));

        // Visibility is set in both cases, but the remind listener is attached only on the last
        // page, where the button is shown.
        remindButton.setVisibility(lastPage ? View.VISIBLE : View.GONE);
        if (lastPage) {
            remindButton.setOnClickListener(new ClickDispatcher(this, 10));
        }
    }
}
