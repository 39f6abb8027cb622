package app.campaign2;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;

/**
 * The profile onboarding: the basic steps a new user is guided through, then the level-up ones,
 * and which of them the user has done, read from the user's own data.
 */
public final class OnboardingStep {

    /** Set when the user has just registered on this device, so the onboarding is offered. */
    public static boolean enabled;

    private OnboardingStep() {}

    /** The two sets of onboarding cards. */
    public enum Type {
        BASIC("Basic"),
        LEVEL_UP("Level up");

        public final String label;

        Type(String label) {
            this.label = label;
        }
    }

    /** One onboarding card: what to do, in which set. */
    public enum OnboardingAction {
        CREATE_PROFILE(Type.BASIC, "Create profile"),
        SCAN_LABEL(Type.BASIC, "Scan label"),
        SEARCH_WINE(Type.BASIC, "Search wine"),
        RATE_WINE(Type.BASIC, "Rate wine"),
        SET_PREF(Type.BASIC, "Set preferences"),
        SCAN_LIST(Type.LEVEL_UP, "Scan list"),
        COMPARE_WINES(Type.LEVEL_UP, "Compare wines"),
        FOLLOW_USER(Type.LEVEL_UP, "Follow user"),
        WISHLIST_WINE(Type.LEVEL_UP, "Wishlist wine");

        public final Type card;
        public final String label;

        OnboardingAction(Type card, String label) {
            this.card = card;
            this.label = label;
        }

        /** The cards of a set, in order. */
        public static List<OnboardingAction> getActions(Type type) {
            List<OnboardingAction> actions = new ArrayList<>();
            for (OnboardingAction action : values()) {
                if (action.card == type) {
                    actions.add(action);
                }
            }
            return actions;
        }
    }

    public interface OnboardingListener {}

    public static String cardName(OnboardingAction action) {
        return action != null ? action.label : "";
    }

    public static String getLabel(OnboardingAction action) {
        return cardName(action);
    }

    /** How many cards of the set the user has done. */
    public static int countCompleted(Type type) {
        int count = 0;
        for (OnboardingAction action : OnboardingAction.getActions(type)) {
            if (isCompleted(action)) {
                count++;
            }
        }
        return count;
    }

    public static int completedItems(Type type) {
        return countCompleted(type);
    }

    /** Whether the user has done what the card asks. */
    public static boolean isCompleted(OnboardingAction action) {
        if (action == null) {
            return false;
        }
        long userId = CoreApplication.getUserId();
        User user = DatabaseHelper.getUserDao().load(userId);
        UserStatistics statistics = user != null ? user.getUserStatistics() : null;
        switch (action) {
            case CREATE_PROFILE:
                return !TextUtils.isEmpty(SessionManager.getUserEmail());
            case SCAN_LABEL:
                return DatabaseHelper.getLabelScanDao().queryBuilder()
                        .where(LabelScanDao.Properties.User_id.eq(userId)).count() > 0;
            case SEARCH_WINE:
                return DatabaseHelper.getDaoSession().getWineSearchHistoryDao().count() > 0;
            case RATE_WINE:
                return statistics != null && statistics.getRatings_count() != null && statistics.getRatings_count() > 0;
            case SET_PREF:
                return DatabaseHelper.getUserWinePreferenceDao().count() > 0;
            case SCAN_LIST:
                return CoreApplication.instance.getWineListPreferences().getBoolean("wine_list_guide_dismissed", false);
            case COMPARE_WINES:
                return DatabaseHelper.getQuickCompareDao().count() > 0;
            case FOLLOW_USER:
                return statistics != null && statistics.getFollowings_count() > 0;
            case WISHLIST_WINE:
                return statistics != null && statistics.getWishlist_count() != null && statistics.getWishlist_count() > 0;
            default:
                return false;
        }
    }
}
