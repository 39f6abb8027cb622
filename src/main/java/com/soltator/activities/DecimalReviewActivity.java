package com.soltator.activities;

import app.listeners2.DecimalReviewActivityBase;

/**
 * All behaviour comes from DecimalReviewActivityBase.
 */
@SuppressWarnings("unused") public class DecimalReviewActivity extends DecimalReviewActivityBase implements callbacks.ReviewActivityCallback
{
    /** Back from the review form to the rating sheet it was opened from. */
    @Override
    public void onReviewDone() {
        getSupportFragmentManager().popBackStack();
    }

    /** The rating sheet shows the new rating itself; the screen has nothing else to redraw. */
    @Override
    public void onRatingChanged() {
    }
}
