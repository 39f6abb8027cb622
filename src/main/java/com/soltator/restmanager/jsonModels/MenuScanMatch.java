package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * One match of a scanned wine menu: the vintage it was matched to (T is the vintage type the
 * caller reads: Vintage, VintageBackend).
 */
public class MenuScanMatch<T> implements Serializable {

    public T vintage;

    public T getVintage() {
        return vintage;
    }
}
