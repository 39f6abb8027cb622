/*
 * Keyset paging on top of PagingScrollHelper: the next page key is the id of the last loaded item.
 * It is saved to and restored from the instance-state bundle and set back to zero on reset.
 */
package com.soltator.views;

import android.os.Bundle;

/**
 * Paging by the id of the last item loaded: the next page starts after that id.
 */
public class IdPagingScrollHelper extends PagingScrollHelper {
    public long lastId;

    public IdPagingScrollHelper(Callbacks callbacks, Bundle savedState) {
        super(callbacks, savedState);
        if (savedState != null) {
            // Zero is both the default when the key is absent and the starting value that reset
            // uses.
            lastId = savedState.getLong("paging_last_id", 0L);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("paging_last_id", lastId);
    }

    @Override
    public void reset() {
        super.reset();
        lastId = 0L;
    }

    /**
     * Callers pass the count added and the id of the last new item together, so the key advances
     * with each page.
     */
    public void setAdded(int count, long lastId) {
        setAdded(count);
        this.lastId = lastId;
    }

    @Override
    public long nextPageKey() {
        return lastId;
    }
}
