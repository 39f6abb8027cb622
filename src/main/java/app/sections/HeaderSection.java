/*
 * Binds a single full-width TextView row that shows the title fixed at construction.
 */
package app.sections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binders.BaseController;
import binders.BaseDataBinder;

/**
 * The title row of a section.
 */
public final class HeaderSection extends BaseDataBinder<RecyclerView.ViewHolder> {
    public final String title;

    public HeaderSection(BaseController controller, String title) {
        super(controller);
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        // Built in code rather than inflated; MATCH_PARENT spans the list width and WRAP_CONTENT
        // sizes the height to the text.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The anonymous subclass is needed only because RecyclerView.ViewHolder is abstract; it
        // adds nothing.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
    }
}
