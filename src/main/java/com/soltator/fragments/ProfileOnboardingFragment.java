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

import com.soltator.views.CircularProgressIndicator;

import app.campaign2.OnboardingStep;
import app.ui.OnboardingAdapter;
import soltator.web.app.R;

/**
 * The profile's onboarding checklist of one category (the "onboarding type" argument): a list of
 * steps, each ticked once done, and for the basic category a progress circle. The steps are worked
 * out off the main thread on every resume (androidx.activity.g_2 kind 24), which hands the list to
 * ProfileOnboardingUpdater; when all are done the guide shows from anchorView.
 */
public class ProfileOnboardingFragment extends Fragment {
    public OnboardingStep.Type category;
    public OnboardingAdapter adapter;
    public CircularProgressIndicator progressView;
    public View anchorView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        category = args != null ? (OnboardingStep.Type) args.getSerializable("onboarding type") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_onboarding, container, false);
        progressView = view.findViewById(R.id.onboarding_progress);
        // Only the basic checklist shows how far it is.
        progressView.setVisibility(OnboardingStep.Type.BASIC.equals(category) ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.onboarding_list);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new OnboardingAdapter(requireActivity(), category);
        list.setAdapter(adapter);
        anchorView = list;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whether each step is done is read from the database off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new androidx.activity.g_2(this, 24));
    }
}
