/*
 * Lists the onboarding steps of one category, with a progress ring only for the basic category.
 * onViewCreated reads the category and sets up the ring and the OnboardingAdapter. onResume then
 * refreshes the done marks on a background pool each time the page comes back into view.
 */
package com.soltator.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.OnboardingStep;
import app.ui.OnboardingAdapter;

import com.soltator.views.CircularProgressIndicator;

import soltator.web.app.R;

/**
 * The profile's onboarding checklist for one category ("onboarding type" argument): the steps
 * with their done marks and, for the basic category, the share of steps done.
 */
public class ProfileOnboardingFragment extends Fragment implements OnboardingStep.OnboardingListener {
    public OnboardingStep.Type category;
    public OnboardingAdapter adapter;
    public CircularProgressIndicator progressView;
    public View anchorView;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the category is null, which hides the progress ring and gives the
        // adapter a null category.
        category = args != null ? (OnboardingStep.Type) args.getSerializable("onboarding type") : null;
        anchorView = view;
        progressView = view.findViewById(R.id.progress);
        // Calling equals on BASIC keeps a null category from throwing here.
        progressView.setVisibility(OnboardingStep.Type.BASIC.equals(category) ? View.VISIBLE : View.GONE);
        adapter = new OnboardingAdapter(requireActivity(), category);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Which steps are done is read from the database off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new androidx.activity.g_2(this, 24));
    }
}
