package c3;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.util.Comparator;

/**
 * The app's merged stateless comparators, told apart by kind.
 */
public final class d_2 implements Comparator {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (this.kind) {
            case 2:
                // FilterSelectActivity's vintage years: newest year first.
                return Integer.compare((Integer) rhs, (Integer) lhs);
            case 4: {
                // TopListsLoadTask's top lists: by level, lowest first; lists without a
                // level sort last.
                Integer lhsLevel = ((TopList) lhs).getLevel();
                Integer rhsLevel = ((TopList) rhs).getLevel();
                if (lhsLevel == null || rhsLevel == null) {
                    return lhsLevel == rhsLevel ? 0 : (lhsLevel == null ? 1 : -1);
                }
                return Integer.compare(lhsLevel, rhsLevel);
            }
            default: {
                // Kind 3: vintages for the TOP_RATING order, highest average rating first.
                // Vintages without statistics or an average count as 0 and so sort last.
                return Float.compare(average((Vintage) rhs), average((Vintage) lhs));
            }
        }
    }

    private static float average(Vintage vintage) {
        VintageStatistics statistics = vintage.getLocal_statistics();
        if (statistics == null || statistics.getRatings_average() == null) {
            return 0f;
        }
        return statistics.getRatings_average();
    }
}
