/*
 * A filter option node with its value, parent option and child options.
 */
package app.wine;

import app.model.FilterOption;
import app.model.FilterValue;

import java.util.Set;

public interface Option2 {
	FilterValue getFilterValue();
	FilterOption getParent();
	Set<Option2> getChildren();
}
