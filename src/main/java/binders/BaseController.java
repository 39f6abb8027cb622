package binders;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.AdapterListener;

/**
 * Adapter of binders shown one after the other, in the order they were added; the view type of a
 * row is the index of its binder.
 */
public class BaseController extends AdapterListener {
    public final List<BaseDataBinder> items = new ArrayList<>();

    public void add(BaseDataBinder binder) {
        items.add(binder);
    }

    public void addModel(BaseDataBinder binder) {
        add(binder);
    }

    public void addSection(BaseDataBinder binder) {
        add(binder);
    }

    public void addItem(BaseDataBinder binder) {
        add(binder);
    }

    public void addAdapter(BaseDataBinder binder) {
        add(binder);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseDataBinder binder : items) {
            count += binder.getItemCount();
        }
        return count;
    }

    /** The index of the binder showing the adapter position. */
    public int getModelType(int position) {
        int start = 0;
        for (int i = 0; i < items.size(); i++) {
            int count = items.get(i).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /** The position inside its binder of the row at the adapter position. */
    public int getItemIndex(int position) {
        int start = 0;
        for (BaseDataBinder binder : items) {
            int count = binder.getItemCount();
            if (position < start + count) {
                return position - start;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return getModelType(position);
    }

    @Override
    public BaseDataBinder getBinder(int viewType) {
        return items.get(viewType);
    }

    @Override
    public int getBinderPosition(int position) {
        return getItemIndex(position);
    }

    @Override
    public int positionOf(BaseDataBinder binder, int binderPosition) {
        int start = 0;
        for (BaseDataBinder b : items) {
            if (b == binder) {
                return start + binderPosition;
            }
            start += b.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }
}
