/*
 * RecyclerView adapter over a list of pill items. Each bind fills the pill's title and background
 * through a SectionCardBinder, reports an impression through the EventTracker when the item id is
 * new, and sets a tap handler. seenIds is shared across binds, so a pill scrolled back into view
 * reports nothing more, and a tap is resolved to the holder's position at the moment of the tap.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.SectionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.analytics.EventTracker;
import app.cards.SectionCardBinder;
import bindings.FullWidthPillBinding;
import discover.FullWidthPillHolder;

/**
 * The popular category pills the search screen shows before anything is typed. A tap goes to the
 * listener with the pill and its position; each pill is reported shown once.
 */
public class PopularSuggestionsAdapter extends RecyclerView.Adapter<PopularSuggestionsAdapter.PillViewHolder> {

    /** Told when a pill is tapped. */
    public interface PillClickListener {
        void onPillClicked(FullWidthPillHolder.FullWidthPillItem item, int position);
    }

    public final List<FullWidthPillHolder.FullWidthPillItem> items;
    public final PillClickListener listener;
    public final EventTracker tracker;
    public final SectionCardBinder imageBinder = new SectionCardBinder(EventTracker.EventName.SEARCH_ENTRY_ACTION);
    /**
     * Item ids already reported; the set only grows for the adapter's lifetime and is never
     * cleared here.
     */
    public final HashSet<Long> seenIds = new HashSet<>();

    public PopularSuggestionsAdapter(ArrayList items, PillClickListener listener, EventTracker tracker) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public PillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PillViewHolder(FullWidthPillBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PillViewHolder holder, int position) {
        FullWidthPillHolder.FullWidthPillItem item = items.get(position);
        FullWidthPillBinding binding = holder.binding;
        // The title is set before it is read back below for offers.
        imageBinder.setSectionText(item, binding.txtTitle);
        imageBinder.loadBackground(item.getImageUri(), binding.backgroundFullImage, binding.backgroundVisibleImage,
                item.getSectionType(), item.getLabel(), item.getData());
        // Offers report the title shown, the others their own title.
        String title = item.getSectionType() == SectionType.OFFER
                ? (binding.txtTitle.getText() != null ? binding.txtTitle.getText().toString() : null)
                : item.getTitle();
        // add returns false for an id already in the set, so the event fires once per id; with a
        // null tracker the id is still recorded but nothing is sent.
        if (seenIds.add(item.getItemId()) && tracker != null) {
            tracker.trackEvent(EventTracker.EventName.SEARCH_ENTRY_SHOW,
                    "type", item.getSectionType() != null ? item.getSectionType().getType() : null,
                    "value", title,
                    "card position", position);
        }
        binding.getRoot().setOnClickListener(v -> {
            // Read at tap time because the bound position may have shifted; a negative value,
            // meaning the holder is no longer bound to this adapter, is ignored.
            int p = holder.getBindingAdapterPosition();
            if (p >= 0 && listener != null) {
                listener.onPillClicked(items.get(p), p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PillViewHolder extends RecyclerView.ViewHolder {
        public final FullWidthPillBinding binding;

        public PillViewHolder(FullWidthPillBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
