/*
 * Reads the reason kind from the launching intent and fills one vertical list from one of two
 * sources: at once from the intent, or from an asynchronous server call with a spinner shown
 * meanwhile. Both paths end in showReasons, which puts a new IxdaTixReasonsSection adapter on the
 * list with this activity as its selection listener. A failed call or an unusable reply closes the
 * screen instead of leaving an empty list.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.views.databinding.ActivityReasonWithBottomSheetBehaviourBinding;

import java.util.List;

import app.market2.IxdaTixReasonsSection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the wine club member pick why they cancel or skip a box (or, for a reason that has them,
 * which sub-reason). The kind comes as "WINE_CLUB_REASON_TYPE"; sub-reasons come with the intent
 * ("WINE_CLUB_SUB_REASONS"), the others from the server. A tapped reason is handed back as
 * "WINE_CLUB_SELECTED_REASON" (RowClickListener).
 */
public class ReasonActivityWithBottomSheetBehaviour extends BaseActivity implements IxdaTixReasonsSection.ReasonSelectionListener {

    public enum ReasonType {
        CANCEL,
        SKIP,
        SUB_REASONS
    }

    public ActivityReasonWithBottomSheetBehaviourBinding binding;
    public ReasonType reasonType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReasonWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the extra is absent, reasonType is null. Every check below calls equals on a
        // constant, so a null kind does not throw and falls through to the skip-reasons request.
        reasonType = (ReasonType) getIntent().getSerializableExtra("WINE_CLUB_REASON_TYPE");
        if (ReasonType.SUB_REASONS.equals(reasonType)) {
            showReasons((List<IxdaTixReason>) getIntent().getSerializableExtra("WINE_CLUB_SUB_REASONS"));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Only CANCEL asks for unsubscribe reasons; SKIP, or a null kind, asks for skip reasons.
        Call<List<IxdaTixReason>> call = ReasonType.CANCEL.equals(reasonType) ? api.getUnsubscribeReasons() : api.getSkipReasons();
        call.enqueue(new Callback<List<IxdaTixReason>>() {
            @Override
            public void onResponse(Call<List<IxdaTixReason>> call, Response<List<IxdaTixReason>> response) {
                binding.progressBar.setVisibility(View.GONE);
                // A successful status with a null body is handled like an error and closes the
                // screen.
                if (response.isSuccessful() && response.body() != null) {
                    showReasons(response.body());
                } else {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onFailure(Call<List<IxdaTixReason>> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                supportFinishAfterTransition();
            }
        });
    }

    public final void showReasons(List<IxdaTixReason> reasons) {
        // A new adapter is built on each call, so the list shown is always the latest one passed
        // in.
        binding.recyclerView.setAdapter(new IxdaTixReasonsSection(this, null, null, reasons, this, true, false));
    }
}
