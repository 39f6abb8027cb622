package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/** One match of a scanned menu, with the vintage it was matched to. */
public class MenuScanMatch<T> implements Serializable {

    private T vintage;

    public T getVintage() {
        return vintage;
    }
}
