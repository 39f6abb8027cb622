package app.ui;

/** The screen that shows the activity feed and hands itself to the feed's adapter and sections. */
public interface FeedFragmentContract {
}
