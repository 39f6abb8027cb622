/*
 * Lays out one section row that hosts a nested RecyclerView. When the row's holder is created, the
 * section's items adapter is built through createAdapter and placed in a fresh BaseController.
 * Lists longer than three items get a show-more footer adapter, except in HighlightsSection.
 * Binding the row only redraws the nested list.
 */
package app.reviews;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ShowMoreAdapter;
import app.listeners2.MultiClickListener;

import binders.BaseController;

public abstract class AdapterSection extends ConditionalSection implements Section2 {
    public BaseController manager;
    public ItemsAdapter adapter;
    public RecyclerView recyclerView;

    public abstract ItemsAdapter createAdapter(BaseController baseAdapter);

    public AdapterSection(BaseController manager) {
        super(manager);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        SectionViewHolder holder = (SectionViewHolder) holder2;

        refresh();
    }

    /**
     * Does nothing until onCreateViewHolder has attached the nested list.
     */
    public final void refresh() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SectionViewHolder holder = new SectionViewHolder(parent);

        manager = new BaseController();

        // The adapter is kept across holders, so the data createAdapter reads is captured only on
        // first creation.
        if (adapter == null) {
            adapter = createAdapter(manager);
        }

        manager.addAdapter(adapter);

        // Long lists get a "show more" footer, except in the highlights section
        if (!(this instanceof HighlightsSection) && manager.adapters.size() == 1 && adapter.itemCount() > 3) {
            ShowMoreAdapter adapter2 = new ShowMoreAdapter(manager);
            adapter2.listener = new MultiClickListener(29, adapter2, adapter);
            manager.addAdapter(adapter2);
        }

        recyclerView = holder.recyclerView;
        recyclerView.setAdapter(manager);

        return holder;
    }

    @Override
    public final int itemCount() {
        return 1;
    }
}
