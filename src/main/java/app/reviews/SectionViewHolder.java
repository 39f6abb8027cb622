/*
 * Inflates the review_section row and gives its inner section_list a vertical LinearLayoutManager,
 * so an AdapterSection can attach its items adapter.
 */
package app.reviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * The one row of an AdapterSection: a vertical list of the section's own items.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public SectionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_section, parent, false));
        recyclerView = itemView.findViewById(R.id.section_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // With nested scrolling off, the inner list does not take part in the outer list's
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
