/*
 * Carries a list of stories and an error string. One constructor sets both, and the constructor
 * checks neither for null.
 */
package events;

import com.soltator.jsonModels.ActivityItemBase;
import java.util.List;

public class TopStoriesEvent {
    public List<ActivityItemBase> stories;
    public String error;

    public TopStoriesEvent(List<ActivityItemBase> stories, String error) {
        this.stories = stories;
        this.error = error;
    }
}
