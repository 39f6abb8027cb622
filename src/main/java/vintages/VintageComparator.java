package vintages;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders vintages by the user vintage stored for them in the map (keyed by vintage id). Kind 2:
 * the most recently wishlisted first.
 */
public final class VintageComparator implements Comparator<Vintage> {
    public final Map<Long, UserVintage> userVintages;
    public final int kind;

    public VintageComparator(Map<Long, UserVintage> userVintages, int kind) {
        this.userVintages = userVintages;
        this.kind = kind;
    }

    @Override
    public int compare(Vintage first, Vintage second) {
        UserVintage a = userVintages.get(first.getId());
        UserVintage b = userVintages.get(second.getId());
        return b.getWishlisted_at().compareTo(a.getWishlisted_at());
    }
}
