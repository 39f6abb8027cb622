package com.soltator.databasemanager.othermodels;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A postal address as the server sends and takes it.
 */
public class Address implements java.io.Serializable {
    public String name;
    public String street;
    public String street2;
    public String city;
    public String zip;
    public String state;
    public String country;
    public String shipping_country;

    /** US state names by their two-letter codes. */
    private static final Map<String, String> US_STATES = new LinkedHashMap<>();

    static {
        String[] states = {"AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
                "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia", "FL", "Florida",
                "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois", "IN", "Indiana", "IA", "Iowa",
                "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana", "ME", "Maine", "MD", "Maryland",
                "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota", "MS", "Mississippi", "MO", "Missouri",
                "MT", "Montana", "NE", "Nebraska", "NV", "Nevada", "NH", "New Hampshire", "NJ", "New Jersey",
                "NM", "New Mexico", "NY", "New York", "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio",
                "OK", "Oklahoma", "OR", "Oregon", "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina",
                "SD", "South Dakota", "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont",
                "VA", "Virginia", "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming"};
        for (int i = 0; i < states.length; i += 2) {
            US_STATES.put(states[i], states[i + 1]);
        }
    }

    /**
     * The two-letter code of a US state given by name or code, or null when it is none.
     */
    public static String getStateCode(String state, Resources resources) {
        if (TextUtils.isEmpty(state)) {
            return null;
        }
        String upper = state.trim().toUpperCase(Locale.US);
        if (US_STATES.containsKey(upper)) {
            return upper;
        }
        for (Map.Entry<String, String> entry : US_STATES.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(state.trim())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Same as {@link #getStateCode(String, Resources)}, for US addresses only; other countries
     * have no state code.
     */
    public static String getStateCode(String state, String country, Resources resources) {
        if (country != null && !"us".equalsIgnoreCase(country)) {
            return null;
        }
        return getStateCode(state, resources);
    }

    /**
     * The name of a US state given by code or name; the value itself when it is no known state.
     */
    public static String getStateName(String state, Resources resources) {
        String code = getStateCode(state, resources);
        return code != null ? US_STATES.get(code) : state;
    }

    /**
     * Brazilian postal codes go to the server as digits only.
     */
    public void applyBrazilStripping() {
        if ("br".equalsIgnoreCase(country) && zip != null) {
            zip = zip.replaceAll("[^0-9]", "");
        }
    }
}
