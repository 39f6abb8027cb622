package app.campaign;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

import binders.BaseDataBinder;
import app.events.OnboardingEvent;
import app.market.DeferredAction;
import app.market2.ViewTypeIdAdapter;
import app.storefront.SuperCardBand;

/**
 * Utility class to find the band holding a vintage named in an onboarding event.
 */
public final class VintageHighlighter {

    /**
     * Finds the SuperCardBand that holds the vintage named in the event and posts a delayed action for it.
     *
     * @param event   Event containing vintage data
     * @param adapter The adapter containing the SuperCardBand
     * @param list    The RecyclerView containing the vintages
     */
    public static void highlightVintage(OnboardingEvent event, ViewTypeIdAdapter adapter, RecyclerView list) {
        String eventStr = event.data;
        // "vintageId" is 9 characters long, so parsing starts right after the key. For
        // "vintageId42" the id is 42. The rest of the string must be digits only. A
        // NumberFormatException here is outside both try blocks and reaches the caller.
        int startEventData = eventStr.indexOf("vintageId") + 9;
        long vintageId = Long.parseLong(eventStr.substring(startEventData));
        SuperCardBand superCardBand = null;

        // Any failure while walking the adapter items ends the search with superCardBand still
        // null, so nothing is posted.
        try {
            for (BaseDataBinder binder : adapter.adapters) {
                if (binder instanceof SuperCardBand) {
                    SuperCardBand band = (SuperCardBand) binder;
                    // look for the vintage among the band's vintages
                    boolean containsVintage = false;
                    // A band whose vintage data cannot be read is skipped, and the search moves on
                    // to the next band.
                    try {
                        ArrayList<Vintage> vintages = band.vintageAdapter.vintages;
                        if (vintages != null) {
                            for (Vintage vintage : vintages) {
                                if (vintage.getId() == vintageId) {
                                    containsVintage = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    if (containsVintage) {
                        superCardBand = band;
                        // The first band holding the vintage is used. Later bands are not checked.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }

        if (superCardBand != null) {
            // The delay is the platform's config_longAnimTime, in milliseconds.
            list.postDelayed(new DeferredAction(event, superCardBand, vintageId),
                    list.getContext().getResources().getInteger(android.R.integer.config_longAnimTime));
        }
    }
}
