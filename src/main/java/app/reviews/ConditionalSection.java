/*
 * Shows a section's rows only while expanded is true; collapsed, it reports zero items whatever
 * itemCount returns.
 */
package app.reviews;

import androidx.recyclerview.widget.RecyclerView;

import binders.BaseController;
import binders.BaseDataBinder;

public abstract class ConditionalSection<T extends RecyclerView.ViewHolder> extends BaseDataBinder<T> {
    /**
     * Sections start collapsed, so nothing shows until this is set.
     */
    public boolean expanded = false;

    public ConditionalSection(BaseController controller) {
        super(controller);
    }

    public abstract int itemCount();

    @Override
    public final int getItemCount() {
        return expanded ? itemCount() : 0;
    }
}
