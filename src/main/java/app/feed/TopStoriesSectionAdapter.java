/*
 * Binds the feed's top-stories card: a single feed item whose object is a list of stories, shown
 * in a nested list with a badge counting the stories that are new since the section was last
 * viewed. The count is computed once per adapter from a saved timestamp preference, which is then
 * reset to the current time. Any touch on the nested list clears the badge. Each bind builds a
 * fresh tracked adapter for the nested list and picks a row layout by story type.
 */
package app.feed;
import dagger.hilt.EntryPoints;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.api2.AnalyticsComponent;
import analytics.AnalyticsTracker;
import app.campaign2.BadgeHelper;
import app.ui.MultiTypeAdapter;
import app.ui.TrackedAdapter;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.TopStory;

import java.util.List;

import topstory.viewholder.TopStoryViewHolder;
import topstory.viewholder.SameTopStoryViewHolder;
import topstory.viewholder.TopStoryItemHolder;

public final class TopStoriesSectionAdapter extends ActivityFeedAdapter<TopStoriesSectionAdapter.TopStoriesViewHolder> {
    /**
     * Null until the first bind. After that every bind of this adapter instance reuses it, so the
     * badge is not recounted against the timestamp just saved.
     */
    public Integer newStoriesCount;
    public final AnalyticsTracker analyticsTracker;

    // Counts the stories created after the section was last viewed; all of them if it never was.
    public static int countNewStories(List<TopStory> topStories) {
        long lastViewed = CoreApplication.instance.getWineListPreferences().getLong("pref_viewed_friends_section", 0L);
        if (lastViewed > 0L) {
            int count = 0;
            for (TopStory story : topStories) {
                // Each story is dated by its first activity item, so every story must have at
                // least one. Example: with lastViewed 1000 and first-item times 900, 1500 and
                // 2000, the count is 2.
                if (story.activityItems.get(0).getCreated_at().getTime() > lastViewed) {
                    count++;
                }
            }

            return count;
        }

        return topStories.size();
    }

    @Override
    @SuppressWarnings(value={"unchecked"})
    public final void onBindViewHolder(final TopStoriesViewHolder holder, int position) {
        final List<TopStory> stories = (List<TopStory>)this.getItem(position).getObject();
        // Counting must come before the preference is overwritten with the current time. The saved
        // time becomes the baseline for the next adapter instance.
        if (this.newStoriesCount == null) {
            this.newStoriesCount = Integer.valueOf(TopStoriesSectionAdapter.countNewStories(stories));
            CoreApplication.instance.getWineListPreferences().edit().putLong("pref_viewed_friends_section", System.currentTimeMillis()).apply();
        }

        stories.size();
        BadgeHelper.setBadgeCount(this.newStoriesCount.intValue(), holder.itemView, false);
        int i = 0;
        MultiTypeAdapter storiesAdapter = new TrackedAdapter(this.analyticsTracker, this.activity);
        while(i < stories.size()) {
            TopStory story = stories.get(i);
            // RATED_SAME_WINE and CRAZY stories get their own layouts; every other type falls back
            // to the generic story item layout.
            switch(story.type) {
                case RATED_SAME_WINE: {
                    storiesAdapter.addItem(SameTopStoryViewHolder.layout, story);
                    break;
                }
                case CRAZY: {
                    storiesAdapter.addItem(TopStoryViewHolder.layout, story);
                    break;
                }
                default: {
                    storiesAdapter.addItem(TopStoryItemHolder.layout, story);
                }
            }

            ++i;
        }

        // Holders are recycled, so the listener added on an earlier bind is removed first.
        // Otherwise listeners would pile up on the same nested list.
        if (holder.badgeTouchListener != null) {
            holder.storiesList.removeOnItemTouchListener(holder.badgeTouchListener);
        }
        holder.badgeTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Any touch reaching the nested list zeroes the shared count and the badge.
                // Returning false lets the list still handle the gesture itself.
                TopStoriesSectionAdapter.this.newStoriesCount = Integer.valueOf(0);
                BadgeHelper.setBadgeCount(TopStoriesSectionAdapter.this.newStoriesCount.intValue(), holder.itemView, false);
                return false;
            }
        };
        holder.storiesList.addOnItemTouchListener(holder.badgeTouchListener);
        holder.storiesList.setAdapter(storiesAdapter);
    }

    @Override
    public final TopStoriesViewHolder buildHolder(ViewGroup parent, View itemView) {
        return null;
    }

    public TopStoriesSectionAdapter(FragmentActivity activity, AdapterListener listener) {
        super(activity, listener);
        // The analytics tracker comes from the Hilt entry point on the activity and is handed to
        // each nested adapter built in onBindViewHolder.
        this.analyticsTracker = EntryPoints.get(activity, AnalyticsComponent.class).analyticsTracker();
    }

    @Override
    public final TopStoriesViewHolder inflateHolder(ViewGroup parent) {
        TopStoriesViewHolder holder = new TopStoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_top_story, parent, false));
        // The ItemTouchListener is attached once per inflated holder, separately from the badge
        // listener that each bind replaces.
        holder.storiesList.setOnTouchListener(new ItemTouchListener(this, holder));
        return holder;
    }

    public static final class TopStoriesViewHolder extends ActivityViewHolder {
        public final RecyclerView storiesList;
        /**
         * Tracks the badge listener currently registered on storiesList so the next bind can
         * remove it.
         */
        private RecyclerView.OnItemTouchListener badgeTouchListener;

        public TopStoriesViewHolder(View itemView) {
            super(itemView);
            this.storiesList = (RecyclerView)itemView.findViewById(R.id.top_stories);
            TextView badge = (TextView)itemView.findViewById(R.id.badge);
            CardView cardView = (CardView)itemView.findViewById(R.id.card_view);
        }
    }

}
