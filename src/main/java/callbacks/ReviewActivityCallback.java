package callbacks;

/** Marks the activity that hosts the review screen's fragment; the fragment requires such a host. */
public interface ReviewActivityCallback {
    /** The rating chip on the review form was pressed: the form is left for the rating sheet. */
    void onReviewDone();
}
