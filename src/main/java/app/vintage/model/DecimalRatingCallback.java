package app.vintage.model;

/** Marks the activity that hosts the rating sheet; the sheet requires such a host. */
public interface DecimalRatingCallback {
    /** The sheet's "add a review" button, pressed with a rating picked. */
    void addReview();

    /** The rating in the sheet changed. */
    void onRatingChanged();
}
