/*
 * Supplies a fixed span count chosen by kind: 0 gives 12, 1 gives 5, and any other value gives 10.
 */
package app.listeners2;

import app.reviews.ColumnConfig;

public final class CountProvider implements ColumnConfig.SpanCountSource {
    public final int kind;
    public CountProvider(int kind) { this.kind = kind; }
    @Override public final int getSpanCount() {
        switch (kind) {
            case 0: return 12;
            case 1: return 5;
            default: return 10;
        }
    }
}
