/*
 * Runnable that wraps one vintage id in a single-element list and passes it to
 * ResultsParser.fetchPriceAvailability; MultiClickListener runs one per ordered vintage.
 */
package app.checkout;

import java.util.ArrayList;

import app.campaign2.ResultsParser;

public final class VintageUpdateTask implements Runnable {
    public final long vintageId;

    public VintageUpdateTask(long argVintageId) {
        this.vintageId = argVintageId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j11 = this.vintageId;
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(Long.valueOf(j11));
        ResultsParser.fetchPriceAvailability(arrayList);
    }
}
