/*
 * Groups categories, exposing them as one list of Category items.
 */
package app.wine;

import java.util.List;

public interface CategoryGroups {
	List<Category> getCategories();
}
