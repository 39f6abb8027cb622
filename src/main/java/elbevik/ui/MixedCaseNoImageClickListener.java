/*
 * Captures the values for one add-to-cart action and, on click, forwards them to the fragment's
 * addToCart with the item's price id and no image view.
 */
package elbevik.ui;

import android.view.View;

import app.analytics.EventTracker;

import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class MixedCaseNoImageClickListener implements View.OnClickListener {

    public final MixedCaseFragment fragment;

    public final VintageBackend backend;

    public final MixedContent content;

    public final MixedCase mixedCase;

    public final String label;

    public final EventTracker.EventName trackingEvent;

    /**
     * Stored by reference, so addToCart sees the caller's list as it stands when the click
     * happens.
     */
    public final ArrayList items;

    @Override
    public final void onClick(View v) {
        MixedCaseFragment fragment = this.fragment;
        VintageBackend backend = this.backend;
        MixedContent content = this.content;
        MixedCase mixedCase = this.mixedCase;
        String label = this.label;
        EventTracker.EventName trackingEvent = this.trackingEvent;
        ArrayList items = this.items;
        SimpleDateFormat dateFormat = MixedCaseFragment.dateFormat;
        fragment.getClass();
        // The price id is read from content.item at click time rather than at construction, and
        // null is passed where the image-based listeners supply an image view.
        fragment.addToCart(backend, content.item.price.id, mixedCase, null, label, trackingEvent, items);
    }

    public MixedCaseNoImageClickListener(MixedCaseFragment mixedCaseFragment, VintageBackend vintageBackend, MixedContent mixedContent, MixedCase mixedCase, String str, EventTracker.EventName eventName, ArrayList arrayList) {
        this.fragment = mixedCaseFragment;
        this.backend = vintageBackend;
        this.content = mixedContent;
        this.mixedCase = mixedCase;
        this.label = str;
        this.trackingEvent = eventName;
        this.items = arrayList;
    }
}
