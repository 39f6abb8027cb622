/*
 * Sorts several list types with one Comparator whose kind picks the rule. Elements are cast to the
 * type that kind expects, so a list of other objects throws ClassCastException. The null handling
 * for dates and aliases returns 1 when only the first value is null.
 */
package comparators;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.jsonModels.ActivityItem;

import java.util.Comparator;
import java.util.Date;

import app.reviews.CriticsAdapter;

/**
 * The list orders, by kind: 3 reviews newest first; 4 users by alias (case ignored); 5 feed
 * activities newest first; 6 vintages by average rating, best first; 7 critic items by rank.
 * Missing values sort last.
 */
public final class ActivityOrderComparator<T> implements Comparator<T> {
    public final int kind;

    public ActivityOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(T first, T second) {
        switch (kind) {
            case 3:
                return newestFirst(((Review) first).getCreated_at(), ((Review) second).getCreated_at());
            case 4: {
                String a = ((User) first).getAlias();
                String b = ((User) second).getAlias();
                if (a == null || b == null) {
                    // A null first alias gives 1 and a null second gives -1, so users without an
                    // alias come after every named one, and two nulls tie.
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                return a.compareToIgnoreCase(b);
            }
            case 5:
                return newestFirst(((ActivityItem) first).occurred_at, ((ActivityItem) second).occurred_at);
            case 6:
                // The arguments are swapped for descending order: averages 4.2 and 3.8 compare as
                // Float.compare(3.8, 4.2) = -1, so the 4.2 vintage comes first. A missing average
                // counts as -1, below any rating of 0 or more.
                return Float.compare(average((Vintage) second), average((Vintage) first));
            case 7:
                return Integer.compare(((CriticsAdapter.CriticItem) first).getRank2(), ((CriticsAdapter.CriticItem) second).getRank2());
            default:
                // Other kinds report every pair as equal, which leaves a stable sort's order
                // unchanged.
                return 0;
        }
    }

    private static int newestFirst(Date a, Date b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return b.compareTo(a);
    }

    private static float average(Vintage vintage) {
        VintageStatistics statistics = vintage.getLocal_statistics();
        Float average = statistics != null ? statistics.getRatings_average() : null;
        return average != null ? average : -1f;
    }
}
