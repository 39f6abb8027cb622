/*
 * Holds a list of TopStory items, keeping the caller's own list reference.
 */
package events;

import com.soltator.jsonModels.TopStory;
import java.util.List;

public class FeedTopStoriesEvent {
    public List<TopStory> stories;

    public FeedTopStoriesEvent(List<TopStory> stories) {
        this.stories = stories;
    }
}
