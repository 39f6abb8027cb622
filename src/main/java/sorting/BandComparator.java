package sorting;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;

import app.market.band.WishlistBand;

/**
 * Orders a band's vintages. Kind 3: the wishlist band's vintages, the most recently wishlisted
 * first (by the band's wishlistedAt dates).
 */
public final class BandComparator implements Comparator<Vintage> {
    public final WishlistBand band;
    public final int kind;

    public BandComparator(WishlistBand band, int kind) {
        this.band = band;
        this.kind = kind;
    }

    @Override
    public int compare(Vintage first, Vintage second) {
        return band.wishlistedAt.get(second.getId()).compareTo(band.wishlistedAt.get(first.getId()));
    }
}
