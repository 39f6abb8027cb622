/*
 * Pairs a Facets object with a loaded flag; its only constructor requires both.
 */
package events;

import com.soltator.restmanager.vivinomodels.Facets;

public class FacetsUpdatedEvent {
    public Facets facets;
    public boolean loaded;

    public FacetsUpdatedEvent(Facets facets, boolean loaded) {
        this.facets = facets;
        this.loaded = loaded;
    }
}
