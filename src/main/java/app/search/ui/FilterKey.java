/*
 * Identifies one search filter by its type and value and carries required and active flags plus a
 * category group. Equality and hashing use only type and value. Keys that differ only in required,
 * active or group therefore count as the same entry in sets and maps. clone copies the fields
 * shallowly.
 */
package app.search.ui;

import java.io.Serializable;

import filters.FilterCategory;
import app.search.filter.FilterType;

public final class FilterKey implements Serializable, Cloneable {

    public FilterType filterType;
    public String value;
    public boolean required;
    public boolean active;
    public FilterCategory group;

    public FilterKey(FilterType filterType, String value, boolean required) {
        this.filterType = filterType;
        this.value = value;
        this.required = required;
        // the group follows the position of the category in its enum
        switch (filterType.ordinal()) {
            case 1:
                group = FilterCategory.COUNTRY;
                break;
            case 2:
                group = FilterCategory.GRAPE;
                break;
            case 3:
                group = FilterCategory.PAIRING;
                break;
            case 4:
                group = FilterCategory.TYPE;
                break;
            case 5:
                group = FilterCategory.STYLE;
                break;
            case 6:
                group = FilterCategory.REGION;
                break;
            case 7:
                group = FilterCategory.BOTTLE_SIZE;
                break;
            case 9:
                group = FilterCategory.VINTAGE;
                break;
            case 10:
            case 11:
            case 12:
                group = FilterCategory.SPECIAL;
                break;
            default:
                break;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilterKey that = (FilterKey) o;

        if (filterType != that.filterType) {
            return false;
        }
        // Values are compared null-safely: two null values are equal, while a null and a non-null
        // value are not.
        return !(value != null ? !value.equals(that.value) : that.value != null);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, combined with the usual 31 multiplier, so equal keys
        // always hash alike.
        int result = filterType != null ? filterType.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
