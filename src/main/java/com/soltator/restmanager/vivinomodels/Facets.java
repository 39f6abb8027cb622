/*
 * A serializable group of Facet values, one each for wine styles, grapes, regions, countries,
 * merchants, foods, years and bottle sizes.
 */
package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class Facets implements Serializable {
    public Facet wine_style_ids;
    public Facet grape_ids;
    public Facet region_ids;
    public Facet country_codes;
    public Facet wine_origin_countries;
    public Facet merchant_ids;
    public Facet food_ids;
    public Facet wine_years;
    public Facet bottle_size_ids;
}
