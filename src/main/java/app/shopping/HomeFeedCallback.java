/*
 * Declares one method through which an implementer is handed a HomeFeedFragment.
 */
package app.shopping;

import com.soltator.fragments.HomeFeedFragment;

public interface HomeFeedCallback {
    public void bindHomeFeed(HomeFeedFragment homeFeedFragment);
}
