package com.soltator.dialogfragments;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

/**
 * The rating-sharing dialogs; their host hears whether the rating was sent.
 */
public class ShareRatingDialogFragment extends DialogFragment {

    /** Hears a rating that was sent (shared true) or declined. */
    public interface RatingListener {
        void onRatingShared(JSONObject result, boolean shared);

        /** The host asks the store for an in-app review. */
        void onRequestReview();
    }
}
