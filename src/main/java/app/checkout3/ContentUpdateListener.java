/*
 * Bundles the option listener, recycler view, content view and a shared counter for a price
 * adapter's selection events; it declares nothing besides the constructor and these final fields.
 */
package app.checkout3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checkout.ui.IxdaTixPriceAdapter;

import java.util.concurrent.atomic.AtomicInteger;

public final class ContentUpdateListener implements IxdaTixPriceAdapter.SelectionListener {

    public final IxdaTixViews.OptionSelectedListener optionListener;
    public final RecyclerView recyclerView;
    public final View contentView;
    /**
     * Held by reference, so every holder of the same AtomicInteger sees one shared count.
     */
    public final AtomicInteger counter;

    public ContentUpdateListener(IxdaTixViews.OptionSelectedListener optionListener, RecyclerView recyclerView, View view, AtomicInteger atomicInteger) {
        this.optionListener = optionListener;
        this.recyclerView = recyclerView;
        this.contentView = view;
        this.counter = atomicInteger;
    }
}
