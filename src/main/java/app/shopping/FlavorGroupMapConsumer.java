/*
 * Serves two unrelated per-element jobs, chosen by type, on a target that must match that type.
 * For type 0 the target is a LinkedHashMap, and each incoming FlavorGroup-to-list entry is copied
 * into it in arrival order. For any other type the target is an Intent, and each incoming string
 * is a query parameter name. Names starting with utm have their value from the intent's data URI
 * recorded in EventTracker.counters.
 */
package app.shopping;
import androidx.collection.LongSparseArray;

import android.content.Intent;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.fragments.DecimalReviewFragment;

import app.analytics.EventTracker;
import app.campaign2.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class FlavorGroupMapConsumer implements Consumer {
    public final int type;
    /**
     * Typed as Cloneable because LinkedHashMap and Intent both implement it. accept casts it back
     * by type, so a mismatched pair throws ClassCastException.
     */
    public final Cloneable target;

    public FlavorGroupMapConsumer(Cloneable cloneable, int type) {
        this.type = type;
        this.target = cloneable;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Map map = (LinkedHashMap) this.target;
                Map.Entry entry = (Map.Entry) obj;
                LongSparseArray<String> cache = DecimalReviewFragment.draftCache;
                // A key already present has its list replaced, so the last duplicate wins while
                // the key keeps its first position.
                map.put((FlavorGroup) entry.getKey(), (ArrayList) entry.getValue());
                return;
            default:
                Intent intent = (Intent) this.target;
                String str = (String) obj;
                int i = UrlUtils.DEFAULT_FLAGS;
                // The prefix test is case-sensitive, so UTM_source is ignored. The intent's
                // getData() must be non-null for matching names.
                if (str.startsWith("utm")) {
                    EventTracker.counters.put(str, intent.getData().getQueryParameter(str));
                    return;
                }
                return;
        }
    }
}
