/*
 * Runs the marker sizing again after a delay for scrollSelectedIntoView. It uses the same views,
 * selected position and shared offset as the first try.
 */
package app.checkout3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTixOptions;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class LayoutRetryRunnable implements Runnable {
    public final List<IxdaTixOptions> options;
    public final int selectedOptionIdx;
    public final AtomicInteger offset;
    public final RecyclerView selectedRecycler;
    public final View selectedPriceView;
    public final View underlineView;
    public final int attempt;

    public LayoutRetryRunnable(List<IxdaTixOptions> options, int selectedOptionIdx, AtomicInteger offset, RecyclerView selectedRecycler, View selectedPriceView, View underlineView, int attempt) {
        this.options = options;
        this.selectedOptionIdx = selectedOptionIdx;
        this.offset = offset;
        this.selectedRecycler = selectedRecycler;
        this.selectedPriceView = selectedPriceView;
        this.underlineView = underlineView;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // Passing attempt + 1 is what ends the retries. scrollSelectedIntoView schedules another
        // only while attempt is below 5, so at most five delayed retries follow the first call.
        IxdaTixViews.scrollSelectedIntoView(options, selectedOptionIdx, offset, selectedRecycler,
                selectedPriceView, underlineView, attempt + 1);
    }
}
