package com.soltator.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.restmanager.vivinomodels.Facet;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Diffs two versions of a facet for the merchant filter list: a row is the same item when its id
 * is, and the same content when its result count is too. A missing facet or id list is empty.
 */
public final class FacetDiffCallback extends DiffUtil.Callback {
    public final Facet oldFacet;
    public final Facet newFacet;

    public FacetDiffCallback(Facet oldFacet, Facet newFacet) {
        this.oldFacet = oldFacet;
        this.newFacet = newFacet;
    }

    private static List<String> ids(Facet facet) {
        return facet == null || facet.ids == null ? Collections.<String>emptyList() : facet.ids;
    }

    private static Integer result(Facet facet, int position) {
        return facet.results == null || position >= facet.results.size() ? null : facet.results.get(position);
    }

    @Override
    public final int getOldListSize() {
        return ids(oldFacet).size();
    }

    @Override
    public final int getNewListSize() {
        return ids(newFacet).size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ids(oldFacet).get(oldItemPosition).equals(ids(newFacet).get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition)
                && Objects.equals(result(oldFacet, oldItemPosition), result(newFacet, newItemPosition));
    }
}
