/*
 * Groups filters, exposing them as one list of Filter2 entries.
 */
package app.wine;

import java.util.List;

public interface FilterGroups {
	List<Filter2> getFilters();
}
