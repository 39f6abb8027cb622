package app.hosts;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.bandlist.BandListAdapter;
import app.base.BandAdapter;
import app.campaign2.BandSource;

/**
 * The list of bands of a content screen: each content item becomes a band. lifecycleOwner and
 * focusSource tell the bands how long they live and whether the screen has the focus; listener
 * holds the screen's content; eventOrigin tags the bands' events.
 */
public class BandHost extends BandAdapter {
    public final Object lifecycleOwner;
    public final Object focusSource;
    public final BandListAdapter.Listener listener;
    public final String eventOrigin;

    public BandHost(Context context, FragmentManager fragmentManager, BandSource source, Object lifecycleOwner,
                    Object focusSource, BandListAdapter.Listener listener, String eventOrigin) {
        super((FragmentActivity) context, fragmentManager, source, eventOrigin, null, null, listener);
        this.lifecycleOwner = lifecycleOwner;
        this.focusSource = focusSource;
        this.listener = listener;
        this.eventOrigin = eventOrigin;
    }

    /** Shows the items, one band each, in their order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setItems(List items) {
        adapters.clear();
        addBands(new ArrayList(items));
        notifyDataSetChanged();
    }
}
