package callbacks;

/** Marks the activity that hosts the review screen's fragment; the fragment requires such a host. */
public interface ReviewActivityCallback {
}
