/*
 * Opens a user's profile when the text is tapped, passing the story adapter's activity and the
 * stored user's id to ActivityFeedAdapter.openUserProfile.
 */
package app.feed;

import android.view.View;

import app.vintage.model.OnTextClickedListener;

import com.soltator.databasemanager.vivinomodels.User;

public final class ProfileClickListener2 implements OnTextClickedListener {
  public final User user;
  public final StoryAdapter adapter;

  public ProfileClickListener2(StoryAdapter adapter, User user) {
    this.adapter = adapter;
    this.user = user;
  }

  @Override public final void onClick(View v) {
    ActivityFeedAdapter.openUserProfile(adapter.activity, user.getId());
  }
}
