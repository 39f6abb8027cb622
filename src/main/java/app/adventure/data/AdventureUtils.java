package app.adventure.data;

import android.content.res.Resources;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.models.FlurpType;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the wine adventure screens.
 */
public final class AdventureUtils {
    private AdventureUtils() {
    }

    /** One flurp type per adventure, in order: completed adventures celebrate the adventure. */
    public static ArrayList<FlurpType> createFlurpTypes(List userAdventures) {
        ArrayList<FlurpType> types = new ArrayList<>(userAdventures.size());
        for (Object item : userAdventures) {
            UserAdventure userAdventure = (UserAdventure) item;
            boolean completed = userAdventure.progress != null && userAdventure.progress.status == Progress.ProgressStatus.COMPLETED;
            types.add(completed ? FlurpType.ADVENTURE_COMPLETED : FlurpType.CHALLENGE_COMPLETED);
        }
        return types;
    }

    /** The status bar height of the system theme in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
