/*
 * Keeps a weight for each merchandising band in the SMART_ORDER table and raises it as the user
 * interacts with that band. initializeSmartOrders seeds one row per enabled band, once, guarded by
 * a preference flag. recordInteraction adds weight at most once per band and interaction type
 * while the in-memory map lasts, and the "smart_order_on_shop" setting decides both whether to
 * record and how much to add.
 */
package app.campaign2;

import android.content.SharedPreferences;

import app.database.DatabaseHelper;
import app.campaign2.BandSource;
import app.ui.PreviewCache;
import util.BitmaskUtil;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class SmartOrderManager {
    /**
     * Keys are bands and values are lists of the interaction types already recorded. The map is
     * static, so it lasts for the process until initialization clears it.
     */
    public static HashMap eventsByType = new HashMap();

    public static int getSmartOrderSetting(PrefsHelper prefsHelper) {
        try {
            // Any exception while reading or parsing the setting yields 1.
            return androidx.viewpager2.adapter.a_2.q(prefsHelper.getString("smart_order_on_shop"));
        } catch (Exception unused) {
            return 1;
        }
    }

    public static void recordInteraction(InteractionType interactionType, BandSource bandSource, PrefsHelper prefsHelper) {
        // When flag 1 is set in the setting, nothing is recorded at all.
        if (BitmaskUtil.hasFlag(1, getSmartOrderSetting(prefsHelper))) {
            return;
        }
        // A null band records nothing.
        if (bandSource != null) {
            if (SmartOrderManager.eventsByType.containsKey(bandSource)) {
                // Each type counts once per band. A second WINE_TAPPED on the same band returns
                // here.
                if (((List) SmartOrderManager.eventsByType.get(bandSource)).contains(interactionType)) {
                    return;
                }
                ((List) SmartOrderManager.eventsByType.get(bandSource)).add(interactionType);
            } else {
                SmartOrderManager.eventsByType.put(bandSource, new ArrayList());
                ((List) SmartOrderManager.eventsByType.get(bandSource)).add(interactionType);
            }
            // Mode 1 adds a fixed 0.25. Mode 2 adds the type's own weight, for example 1.0 for
            // ADD_TO_CART_BUTTON_TAPPED. Any other mode adds 0 but still runs the update.
            int normalizeMode = BitmaskUtil.normalizeMode(getSmartOrderSetting(prefsHelper));
            float weight = 0.0f;
            if (normalizeMode != 1) {
                if (normalizeMode == 2) {
                    weight = interactionType.weight;
                }
            } else {
                weight = 0.25f;
            }

            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append("UPDATE ");
            stringBuilder.append("SMART_ORDER");
            stringBuilder.append(" SET ");
            stringBuilder.append(SmartOrderDao.Properties.Weight.columnName);
            stringBuilder.append(" = ");
            stringBuilder.append(SmartOrderDao.Properties.Weight.columnName);
            stringBuilder.append(" + ");
            stringBuilder.append(weight);
            // Every type except CARD_DISPLAYED also stamps the interaction date with the current
            // milliseconds. For example, WINE_TAPPED in mode 2 adds 0.5 and sets the date.
            stringBuilder.append(!InteractionType.CARD_DISPLAYED.equals(interactionType) ? android.support.v4.media.e_2.h(", ").append(SmartOrderDao.Properties.InteractionDate.columnName).append(" = ").append(System.currentTimeMillis()).toString() : "");
            stringBuilder.append(" WHERE ");
            stringBuilder.append(SmartOrderDao.Properties.Type.columnName);
            stringBuilder.append(" = \"");
            // Rows are matched by the band's enum name in the Type column.
            stringBuilder.append(bandSource.name());
            stringBuilder.append("\"");
            // Runs synchronously on the calling thread.
            DatabaseHelper.getInstance().database.execSQL(stringBuilder.toString());
        }
    }

    public static void initializeSmartOrders(DaoSession session, SharedPreferences prefs) {
        // Runs only while the flag is false.
        if (!prefs.getBoolean("smart_ordering_initialized", false)) {
            // Clearing the in-memory state lets interactions on the fresh rows be recorded again.
            SmartOrderManager.eventsByType.clear();
            PreviewCache.entries.clear();
            SmartOrderDao smartOrderDao = session.getSmartOrderDao();
            // All rows are removed before reseeding.
            smartOrderDao.deleteAll();
            ArrayList<SmartOrder> arrayList = new ArrayList<>();
            // One timestamp is shared by every new row.
            Date date = new Date();
            BandSource[] values = BandSource.values();
            int length = values.length;
            int i = 0;
            while (i < length) {
                BandSource value = values[i];
                // Disabled bands get no row, so later updates for them match nothing.
                if (value.enabled) {
                    arrayList.add(new SmartOrder(date, value));
                }
                i++;
            }
            for (SmartOrder smartOrder : arrayList) {
                session.getSmartOrderDao().insert(smartOrder);
            }
            // The flag is written only after every insert. An exception before this point leaves
            // it false, and the next call reseeds from scratch.
            android.support.v4.media.a_2.n(prefs, "smart_ordering_initialized", true);
        }
    }

    /**
     * The per-type weights are added in mode 2.
     */
    public enum InteractionType {

        CARD_DISPLAYED(0.25f),
        WINE_TAPPED(0.5f),
        PRICE_TAPPED(0.75f),
        ADD_TO_CART_BUTTON_TAPPED(1.0f),
        LETS_DO_IT_BUTTON_TAPPED(0.75f),
        SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE(0.75f),
        PREFERENCE_BUTTON_TAPPED(0.75f),
        WHAT_IS_IN_THE_CASE_BUTTON_TAPPED(0.75f),
        PREFERENCE_LIST_ITEM_TAPPED(0.75f);
        public final float weight;

        public final void record(BandSource bandSource, PrefsHelper prefsHelper) {
            // A null band is ignored before it reaches the manager.
            if (bandSource != null) {
                SmartOrderManager.recordInteraction(this, bandSource, prefsHelper);
            }
        }

        /**
         * Records for the band that shares the merchandizing view type's name; a view type with no
         * such band, or null, records nothing.
         */
        public final void track(merchandizing.MerchandizingBandViewType viewType, PrefsHelper prefsHelper) {
            if (viewType != null) {
                for (BandSource bandSource : BandSource.values()) {
                    // Matches by name. For example, a view type named X records for BandSource X.
                    if (bandSource.name().equals(viewType.name())) {
                        record(bandSource, prefsHelper);
                        return;
                    }
                }
            }
        }

        private InteractionType(float f) {
            this.weight = f;
        }

    }
}
