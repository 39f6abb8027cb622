/*
 * Adapter that lays the binders' rows end to end in the order they were added. An adapter position
 * maps to a binder and a row inside it by summing the item counts. getItemViewType returns the
 * binder's index, and getBinder turns that index back into the binder. Counts are read fresh on
 * each call, so a change in a binder's count shows without adding it again.
 */
package binders;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.AdapterListener;

/**
 * Adapter of binders shown one after the other, in the order they were added; the view type of a
 * row is the index of its binder.
 */
public class BaseController extends AdapterListener {
    public final ArrayList<BaseDataBinder> adapters = new ArrayList<>();

    /**
     * Every add variant below only appends. The order of calls sets both the display order and
     * each binder's view type.
     */
    public void add(BaseDataBinder binder) {
        adapters.add(binder);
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

    public void setAdapter(BaseDataBinder binder) {
        add(binder);
    }

    public void addAdapter(BaseDataBinder binder) {
        add(binder);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseDataBinder binder : adapters) {
            count += binder.getItemCount();
        }
        return count;
    }

    /** The index of the binder showing the adapter position. */
    public int getModelType(int position) {
        // Example with counts [1, 3, 2]: position 2 lies past binder 0, which ends at 1, and below
        // 4, so the type is 1. getItemIndex then gives 2 - 1 = 1. A binder with count 0 matches no
        // position, and position 6 or more throws.
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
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
        for (BaseDataBinder binder : adapters) {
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
        return adapters.get(viewType);
    }

    @Override
    public int getBinderPosition(int position) {
        return getItemIndex(position);
    }

    @Override
    public int positionOf(BaseDataBinder binder, int binderPosition) {
        int start = 0;
        for (BaseDataBinder b : adapters) {
            // Binders are compared by identity. A binder that was never added gives NO_POSITION.
            if (b == binder) {
                return start + binderPosition;
            }
            start += b.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }
}
