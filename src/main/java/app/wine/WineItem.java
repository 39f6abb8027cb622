/*
 * A serializable wine entry with a title, subtitle and description.
 */
package app.wine;

import java.io.Serializable;

public interface WineItem extends Serializable {
	String getSubtitle();
	String getDescription();
	String getTitle();
}
