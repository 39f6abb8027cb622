/*
 * Index test that asks whether the list entry at a given position carries the target id, so a
 * stream of indices can find where an id sits. Mode 0 reads entries as Long values; any other mode
 * reads them as ActivityItem objects and compares their id field.
 */
package app.listeners2;

import app.campaign2.ActivityGrouper;
import com.soltator.activities.AllReviewActivity;
import com.soltator.jsonModels.ActivityItem;

import java.util.List;
import java.util.function.IntPredicate;

public final class IdPredicate implements IntPredicate
{
    public final int mode;
    public final List items;
    public final long targetId;

    public IdPredicate(int i, long j, List list)
    {
        this.mode = i;
        this.items = list;
        this.targetId = j;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int n)
    {
        switch (this.mode)
        {
        case 0:
        {
            int i = AllReviewActivity.defaultValue;
            Long l = (Long) this.items.get(n);
            // Null entries give false, and an index outside the list throws from List.get.
            // Example: with items [5, null, 7] and targetId 7, test(2) is true and test(1) is
            // false.
            if (l != null && l.longValue() == this.targetId)
            {
                return true;
            }
            return false;
        }
        default:
        {
            int i = ActivityGrouper.DEFAULT_INDEX;
            ActivityItem activityItem = (ActivityItem) this.items.get(n);
            if (activityItem != null && activityItem.id == this.targetId) {
                return true;
            }
            return false;
        }

        }
    }
}
