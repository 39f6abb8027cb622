/*
 * Holds the values for one add-to-cart action, including an image view, and sends them to the
 * fragment's addToCart when the view is clicked.
 */
package elbevik.ui;

import android.view.View;
import android.widget.ImageView;

import app.analytics.EventTracker;

import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class MixedCaseImageSecondClickListener implements View.OnClickListener {

    public final MixedCaseFragment fragment;

    public final VintageBackend backend;

    public final MixedContent content;

    public final MixedCase mixedCase;

    /**
     * Given to addToCart exactly as it was captured at construction.
     */
    public final ImageView imageView;

    public final String label;

    public final EventTracker.EventName trackingEvent;

    /**
     * The list is stored by reference and forwarded as it is at click time.
     */
    public final ArrayList items;

    @Override
    public final void onClick(View v) {
        MixedCaseFragment fragment = this.fragment;
        VintageBackend backend = this.backend;
        MixedContent content = this.content;
        MixedCase mixedCase = this.mixedCase;
        ImageView imageView = this.imageView;
        String label = this.label;
        EventTracker.EventName trackingEvent = this.trackingEvent;
        ArrayList items = this.items;
        SimpleDateFormat dateFormat = MixedCaseFragment.dateFormat;
        fragment.getClass();
        // The price is looked up on each click. A null price yields a null id rather than an
        // exception, and a price with id 3 yields Long 3.
        PriceAvailabilityResponse.Price price = content.item.price;
        fragment.addToCart(backend, price != null ? Long.valueOf(price.id) : null, mixedCase, imageView, label, trackingEvent, items);
    }

    public MixedCaseImageSecondClickListener(MixedCaseFragment mixedCaseFragment, VintageBackend vintageBackend, MixedContent mixedContent, MixedCase mixedCase, ImageView imageView, String str, EventTracker.EventName eventName, ArrayList arrayList) {
        this.fragment = mixedCaseFragment;
        this.backend = vintageBackend;
        this.content = mixedContent;
        this.mixedCase = mixedCase;
        this.imageView = imageView;
        this.label = str;
        this.trackingEvent = eventName;
        this.items = arrayList;
    }
}
