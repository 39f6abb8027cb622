/*
 * Carries facets and the loaded flag exactly as given; neither value is checked.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.Facets;

public class FacetsEvent {
    public Facets facets;
    public boolean loaded;

    public FacetsEvent(Facets facets, boolean loaded) {
        this.facets = facets;
        this.loaded = loaded;
    }
}
