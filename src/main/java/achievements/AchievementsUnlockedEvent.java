/*
 * Event holding a list of achievements of any element type, stored uncopied.
 */
package achievements;

import java.util.List;

public class AchievementsUnlockedEvent {
    public List<?> achievements;

    public AchievementsUnlockedEvent(List<?> achievements) {
        this.achievements = achievements;
    }
}
