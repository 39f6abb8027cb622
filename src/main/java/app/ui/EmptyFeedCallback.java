/*
 * Menu listener that adds nothing beyond the interface itself.
 */
package app.ui;

import app.feed.ActivityFeedAdapter;

public final class EmptyFeedCallback implements ActivityFeedAdapter.ItemMenuListener {
}
