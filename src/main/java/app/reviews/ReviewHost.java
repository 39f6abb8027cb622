package app.reviews;

/**
 * The screen that shows a vintage's review sections. The sections open reviews, profiles and the
 * full review list from it, so it is always an ActivityConstants activity.
 */
public interface ReviewHost {
}
