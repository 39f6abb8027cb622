/*
 * A list of wine item sections with expanded and visible flags.
 */
package app.wine;

import java.util.List;

public interface WineSections {
	List<WineItem> getSections();
	boolean isExpanded();
	boolean isVisible();
}
