package com.soltator;

/**
 * What a rating sheet does with the rating being edited: submit it, discard it, or learn that
 * the review sheet was dismissed.
 */
public interface RatingActions {
    void submitRating();

    void discardRating();

    void onReviewDismissed();
}
