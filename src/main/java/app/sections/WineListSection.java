package app.sections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.ArrayList;

import app.reviews.ItemsAdapter;
import app.sortfilter.SearchKey;
import binders.BaseController;

/**
 * The wines of a section, one row each: the first list, or the second when the section shows
 * it instead (showSecond). While a "see all" row follows, three rows show until expanded.
 * position is the section's place among the screen's sections; searchKey the filter the wines
 * answer.
 */
public final class WineListSection extends ItemsAdapter {
    public final ArrayList firstItems;
    public final ArrayList secondItems;
    public final boolean showSecond;
    public final SearchKey searchKey;
    public final boolean foldable;
    public Integer position;

    public WineListSection(BaseController controller, ArrayList firstItems, ArrayList secondItems, boolean showSecond, SearchKey searchKey, boolean foldable) {
        super(controller);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.showSecond = showSecond;
        this.searchKey = searchKey;
        this.foldable = foldable;
        this.items = showSecond && secondItems != null ? secondItems : firstItems;
    }

    @Override
    public final int itemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        String text;
        if (item instanceof Vintage) {
            Wine wine = ((Vintage) item).getLocal_wine();
            text = wine != null ? wine.getName() : ((Vintage) item).getName();
        } else {
            text = String.valueOf(item);
        }
        ((TextView) holder.itemView).setText(text);
    }
}
