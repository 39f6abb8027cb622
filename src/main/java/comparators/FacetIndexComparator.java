package comparators;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.Comparator;

/**
 * Orders filter entries as the search facet lists them (facet.ids, best first). By kind: 0
 * regions, 1 wine styles, 2 bottle sizes. Entries the facet does not name sort last.
 */
public final class FacetIndexComparator<T> implements Comparator<T> {
    public final Facet facet;
    public final int kind;

    public FacetIndexComparator(Facet facet, int kind) {
        this.facet = facet;
        this.kind = kind;
    }

    public FacetIndexComparator(Facet facet) {
        this(facet, 2);
    }

    @Override
    public int compare(T first, T second) {
        return Integer.compare(position(first), position(second));
    }

    private int position(T item) {
        Object id;
        switch (kind) {
            case 0:
                id = ((Region) item).getId();
                break;
            case 1:
                id = ((WineStyle) item).getId();
                break;
            default:
                id = ((Volume) item).getId();
                break;
        }
        int index = facet.ids != null ? facet.ids.indexOf(String.valueOf(id)) : -1;
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
