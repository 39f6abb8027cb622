package com.soltator.models;

import java.io.Serializable;

/**
 * A market band a takeover banner leads to: an explore query, or a band type to open.
 */
public class Band implements Serializable {

    public enum Type {
        computational,
        offers,
        price_agent,
        MIXED_CASES
    }

    public Type type;
    public String explore_query;
    public String image;
    public String description;
}
