package c3;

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
