/*
 * Clears the top-stories new-count badge whenever the row is touched: each touch event resets the
 * adapter's shared newStoriesCount to zero and redraws the badge on the holder's view, then
 * returns false so the touch is not consumed and the view's own click and scroll handling still
 * runs.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;

import app.campaign2.BadgeHelper;

public final class ItemTouchListener implements View.OnTouchListener {
  public final TopStoriesSectionAdapter.TopStoriesViewHolder holder;
  public final TopStoriesSectionAdapter adapter;

  public ItemTouchListener(TopStoriesSectionAdapter adapter, TopStoriesSectionAdapter.TopStoriesViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    adapter.newStoriesCount = 0;
    BadgeHelper.setBadgeCount(adapter.newStoriesCount, holder.itemView, false);
    return false;
  }
}
