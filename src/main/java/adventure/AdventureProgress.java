package adventure;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.wine_adventure.models.WineBand;

import java.util.Date;

/**
 * Brings a chapter screen's adventure state up to date; run off the main thread when a chapter
 * opens.
 */
public final class AdventureProgress {
    private AdventureProgress() {
    }

    /** The adventure's started flag and completed percentage are worked out again. */
    public static void updateAdventure(Context context, UserAdventure userAdventure, Chapter chapter) {
        if (userAdventure != null) {
            AdventureManager.getInstance().refreshState(userAdventure);
        }
    }

    /** Each challenge of the shown chapter that the user's adventure has completed gets its date. */
    public static void updateChapter(Context context, UserAdventure userAdventure, Chapter chapter) {
        if (userAdventure == null || chapter == null || chapter.challenges == null) {
            return;
        }
        for (Challenge challenge : chapter.challenges) {
            if (challenge.completedDate == null && AdventureManager.isChallengeCompleted(challenge.id, userAdventure)) {
                challenge.completedDate = new Date();
            }
        }
    }

    /**
     * A wine band holds only its headline and explore query, which the chapter shows as given;
     * nothing on it changes with the user's progress.
     */
    public static void updateBandState(WineBand band, boolean shown) {
    }
}
