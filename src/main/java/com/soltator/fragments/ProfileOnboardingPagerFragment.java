/*
 * Builds one onboarding page from its arguments. O packs the step's action and five resource ids
 * into a bundle, and onViewCreated reads them back to fill the image, curve, title, description
 * and button. The button hands the action to a ClickDispatcher. onResume rereads the step's done
 * state on a background pool each time the page is shown, and openCamera opens the camera in a
 * given mode.
 */
package com.soltator.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.EventTracker;
import app.campaign2.OnboardingStep;
import app.campaign2.PrefsHelper;
import app.listeners2.ClickDispatcher;
import app.shopping.ProfileOnboardingPagerFragmentBase;
import camera.CameraMode;
import navigation.FriendProfileNavigator;
import soltator.web.app.R;

/**
 * One page of the profile onboarding: an image, a title, a description and a button that starts
 * the step's action. Once the step is done, the done view replaces the button.
 */
public class ProfileOnboardingPagerFragment extends ProfileOnboardingPagerFragmentBase {
    public EventTracker analytics;
    public PrefsHelper analysis;
    public OnboardingStep.OnboardingAction step;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View loggedOutView;
    public View loggedInView;

    public ProfileOnboardingPagerFragment() {
        super(0);
    }

    /**
     * Pages are meant to be created here: onViewCreated uses requireArguments, which throws
     * IllegalStateException when no arguments were set.
     */
    public static ProfileOnboardingPagerFragment O(OnboardingStep.OnboardingAction action, int imageRes, int titleRes, int descriptionRes, int buttonRes, int curveRes) {
        ProfileOnboardingPagerFragment fragment = new ProfileOnboardingPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("action", action);
        args.putInt("image", imageRes);
        args.putInt("title", titleRes);
        args.putInt("description", descriptionRes);
        args.putInt("button", buttonRes);
        args.putInt("curve", curveRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        step = (OnboardingStep.OnboardingAction) args.getSerializable("action");
        ((ImageView) view.findViewById(R.id.onboarding_image)).setImageResource(args.getInt("image"));
        ((ImageView) view.findViewById(R.id.onboarding_curve)).setImageResource(args.getInt("curve"));
        ((TextView) view.findViewById(R.id.onboarding_title)).setText(args.getInt("title"));
        ((TextView) view.findViewById(R.id.onboarding_description)).setText(args.getInt("description"));
        Button button = view.findViewById(R.id.onboarding_button);
        button.setText(args.getInt("button"));
        // The dispatcher gets this fragment and the step read above, so an action missing from the
        // arguments reaches it as null.
        button.setOnClickListener(new ClickDispatcher(15, this, step));
        loggedOutView = view.findViewById(R.id.onboarding_todo);
        loggedInView = view.findViewById(R.id.onboarding_done);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whether the step is done is read from the database off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new androidx.activity.g_2(this, 25));
    }

    public final void openCamera(CameraMode mode) {
        // Uses requireActivity, so calling this while the fragment is detached throws
        // IllegalStateException.
        FriendProfileNavigator.openCamera(requireActivity(), mode);
    }
}
