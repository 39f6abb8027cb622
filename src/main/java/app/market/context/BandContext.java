package app.market.context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.base.AdapterListener;
import binders.BaseDataBinder;

/**
 * Adapter whose rows are typed by the constants of an enumeration (bands of the shop, sections of
 * a feed); each constant has its binder, and a row's view type is its constant's ordinal.
 * Subclasses tell the type of a row (viewTypeAt) and the constant of an ordinal (viewTypeOf).
 */
public abstract class BandContext extends AdapterListener {
    public final Map<Enum, BaseDataBinder> binders = new HashMap<>();

    public void registerBinder(Enum type, BaseDataBinder binder) {
        binders.put(type, binder);
    }

    public void registerSection(Enum type, BaseDataBinder binder) {
        registerBinder(type, binder);
    }

    public BaseDataBinder binderFor(Enum type) {
        return binders.get(type);
    }

    /** All rows of all binders (subclasses whose rows are not their binders' rows count their own). */
    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseDataBinder binder : binders.values()) {
            count += binder.getItemCount();
        }
        return count;
    }

    /** The type of the row at the position. */
    public Enum viewTypeAt(int position) {
        return getSectionType(position);
    }

    public Enum getSectionType(int position) {
        return getTypeForPosition(position);
    }

    public Enum getTypeForPosition(int position) {
        throw new IllegalStateException(getClass().getName() + " tells no row types");
    }

    /** The constant whose ordinal is the view type. */
    public Enum viewTypeOf(int ordinal) {
        return sectionTypeForViewType(ordinal);
    }

    public Enum sectionTypeForViewType(int ordinal) {
        return getTypeForOrdinal(ordinal);
    }

    public Enum getTypeForOrdinal(int ordinal) {
        throw new IllegalStateException(getClass().getName() + " tells no view types");
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeAt(position).ordinal();
    }

    @Override
    public BaseDataBinder getBinder(int viewType) {
        return binderFor(viewTypeOf(viewType));
    }

    /** The position inside its binder of the row: the rows of the same type before it. */
    public int localPosition(int position) {
        Enum type = viewTypeAt(position);
        int local = 0;
        for (int i = 0; i < position; i++) {
            if (viewTypeAt(i) == type) {
                local++;
            }
        }
        return local;
    }

    @Override
    public int getBinderPosition(int position) {
        return localPosition(position);
    }

    @Override
    public int positionOf(BaseDataBinder binder, int binderPosition) {
        int local = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (binderFor(viewTypeAt(i)) == binder) {
                if (local == binderPosition) {
                    return i;
                }
                local++;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int toGlobalPosition(BaseDataBinder binder, int binderPosition) {
        return positionOf(binder, binderPosition);
    }

    /** The adapter position of the binder's row (0 for its first row). */
    public int getCount(BaseDataBinder binder, int binderPosition) {
        return positionOf(binder, binderPosition);
    }
}
