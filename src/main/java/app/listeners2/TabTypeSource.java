/*
 * Supplies a span count chosen by type: 0 gives 1, 1 gives 3, and any other value gives 8.
 */
package app.listeners2;

import app.reviews.ColumnConfig;

public final class TabTypeSource implements ColumnConfig.SpanCountSource {

    public final int type;

    public TabTypeSource(int i) {
        this.type = i;
    }

    @Override
    public final int getSpanCount() {
        switch (this.type) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 8;
        }
    }
}
