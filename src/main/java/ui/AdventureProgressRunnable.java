package ui;

import androidx.core.util.Pair;

import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;

/**
 * On the UI thread: hands the adventure challenges a wine action completes to the wine page, which
 * then shows the progress from the given position; with none found the page just moves there.
 */
public final class AdventureProgressRunnable implements Runnable {
    public final ActivityConstants activity;
    public final ArrayList<Pair<UserAdventure, Challenge>> challenges;
    public final int position;

    public AdventureProgressRunnable(ActivityConstants activity, ArrayList<Pair<UserAdventure, Challenge>> challenges, int position) {
        this.activity = activity;
        this.challenges = challenges;
        this.position = position;
    }

    @Override
    public final void run() {
        if (!this.activity.canShowChallenges()) {
            return;
        }
        if (this.challenges != null && !this.challenges.isEmpty()) {
            this.activity.adventureChallenges = this.challenges;
        }
        this.activity.selectPosition(this.position);
    }
}
