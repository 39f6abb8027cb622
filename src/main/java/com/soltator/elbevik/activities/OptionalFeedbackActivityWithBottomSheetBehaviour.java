package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.soltator.activities.BaseActivity;
import com.soltator.views.databinding.ActivityOptionalFeedbackWithBottomSheetBehaviourBinding;

import app.checkout2.ClickDispatcher;

/**
 * Sheet asking for optional free-text feedback (after a wine club cancel or skip reason). Done
 * returns the trimmed text as "OPTIONAL_FEEDBACK_TEXT" with RESULT_OK.
 */
public class OptionalFeedbackActivityWithBottomSheetBehaviour extends BaseActivity {

    /** The request code the wine club management screen opens this sheet with. */
    public static final int REQUEST_CODE = 9008;

    public EditText feedbackInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOptionalFeedbackWithBottomSheetBehaviourBinding binding = ActivityOptionalFeedbackWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        feedbackInput = binding.feedback;
        binding.done.setOnClickListener(new ClickDispatcher(this, 20));
    }
}
