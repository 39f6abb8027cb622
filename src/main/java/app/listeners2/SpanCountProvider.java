/*
 * Supplies a fixed grid span count chosen by the type passed at construction: 2 for type 0 and 7
 * for any other type.
 */
package app.listeners2;

import app.reviews.ColumnConfig;

public final class SpanCountProvider implements ColumnConfig.SpanCountSource {
    public final int type;

    public SpanCountProvider(int type) {
        this.type = type;
    }

    @Override
    public final int getSpanCount() {
        switch(this.type) {
        default:
            return 7;
        case 0:
            return 2;
        }
    }
}
