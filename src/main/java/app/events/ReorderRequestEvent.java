/*
 * Carries the items to reorder and the ids of unavailable vintages, with both lists held by
 * reference.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public class ReorderRequestEvent {
    public List<Item> items;
    public ArrayList<Long> unavailableVintages;

    public ReorderRequestEvent(List<Item> items, ArrayList<Long> unavailableVintages) {
        this.items = items;
        this.unavailableVintages = unavailableVintages;
    }

    public static class Item {
        public Long vintageId;
        public int bottleCount;
        public String itemUri;
        public Long priceId;
        /**
         * The constructor does not take this field, so it stays null unless someone sets it
         * afterwards.
         */
        public Long merchantId;

        public Item(Long vintageId, int bottleCount, String itemUri, Long priceId) {
            this.vintageId = vintageId;
            this.bottleCount = bottleCount;
            this.itemUri = itemUri;
            this.priceId = priceId;
        }
    }
}
