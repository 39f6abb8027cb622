/*
 * Shows a recommend-the-app survey whose scale comes from NetPromoterScoreJob.promoterScore when
 * it has answers, and is 0 to 10 otherwise. The range bar stores the chosen index. Send saves that
 * index, tracks it and posts it, and reports the server's outcome to the listener. Not now, or
 * Send with nothing chosen, queues a refusal through AddNetPromoterWorker and reports false.
 * onAttach must run before sendScore, which reads sharedPreferences, and injection is passed to
 * the injector there.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.restmanager.jsonModels.NetPromoterType;
import com.soltator.views.NetPromoterRangeBar;
import com.soltator.workers.AddNetPromoterWorker;

import app.analytics.EventTracker;
import app.jobs.NetPromoterScoreJob;
import app.net.interceptors.SessionManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Asks how likely the user is to recommend the app (0 to 10, or the survey's own answers). A
 * chosen score is kept as "pref_net_promoter_score" and sent; "not now" sends a refusal. The
 * listener hears either outcome.
 */
public class NetPromoterDialogFragment extends DialogFragment {
    public SharedPreferences sharedPreferences;
    /**
     * Must be set before Send or Not now to hear the outcome; left null, results are dropped.
     */
    public ShareRatingDialogFragment.RatingListener listener;
    /**
     * Keeps a re-attach after a detach from injecting a second time.
     */
    public boolean injected;
    /**
     * Stays -1 until the bar is moved, which sendScore treats as no answer.
     */
    public int selectedScore = -1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((NetPromoterDialogFragment_GeneratedInjector) new FragmentComponentManager(this).generatedComponent())
                    .injectNetPromoterDialogFragment(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NetPromoterScore survey = NetPromoterScoreJob.promoterScore;
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        NetPromoterRangeBar rangeBar = new NetPromoterRangeBar(requireContext());
        // The survey's answer count sets the ticks. For example, 5 answers give indexes 0 to 4,
        // while no survey or an empty list gives 11 ticks, scores 0 to 10.
        rangeBar.setTickCount(survey != null && survey.answers != null && !survey.answers.isEmpty() ? survey.answers.size() : 11);
        rangeBar.setFirstThumb(true);
        // The raw index is stored, so with survey answers the score is the answer's position, not
        // a value taken from it.
        rangeBar.setOnRangeBarChangeListener((bar, index) -> selectedScore = index);
        TextView question = new TextView(requireContext());
        question.setText(survey != null && survey.question != null ? survey.question : getString(R.string.how_likely_are_you_to_recommend_us));
        content.addView(question);
        content.addView(rangeBar);
        return new AlertDialog.Builder(requireActivity())
                .setView(content)
                .setPositiveButton(R.string.send, (dialog, which) -> sendScore())
                .setNegativeButton(R.string.not_now, (dialog, which) -> refuse())
                .create();
    }

    public void sendScore() {
        // Sending without touching the bar counts as a refusal, not a score of 0.
        if (selectedScore < 0) {
            refuse();
            return;
        }
        sharedPreferences.edit().putInt("pref_net_promoter_score", selectedScore).apply();
        EventTracker.getInstance().trackEvent(EventTracker.EventName.SETTINGS_NPS_SCORE, "Score", selectedScore);
        // Captured now so the reply reaches the listener set at send time, even if the field
        // changes before the response.
        final ShareRatingDialogFragment.RatingListener ratingListener = listener;
        SessionManager.getRestService().addPromoterScore(selectedScore, null, false, null).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx reply still arrives here, and it reports false.
                if (ratingListener != null) {
                    ratingListener.onRatingShared(null, response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (ratingListener != null) {
                    ratingListener.onRatingShared(null, false);
                }
            }
        });
    }

    public void refuse() {
        // The refusal is queued in the background, while the listener hears false right away.
        AddNetPromoterWorker.enqueueNetPromoterScore(false, NetPromoterType.refused);
        if (listener != null) {
            listener.onRatingShared(null, false);
        }
    }
}
