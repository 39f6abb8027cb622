/*
 * Describes a named, labelled category and the filter options it offers.
 */
package app.wine;

import java.util.List;

public interface Category {
	String getLabel();
	String getName();
	List<Option2> getFilterValue();
}
