package app.base;

import binders.BaseController;
import binders.BaseDataBinder;

/**
 * Adapter of bands (binders) shown one after the other in the order they were added.
 */
public class BandAdapter extends BaseController {
    public void addBand(BaseDataBinder band) {
        add(band);
    }

    /** The band added at the index (0 for the first). */
    public BaseDataBinder getBand(int index) {
        return adapters.get(index);
    }
}
