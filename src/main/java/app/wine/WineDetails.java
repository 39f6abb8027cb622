/*
 * Adds to a wine item its display name, images, dates, count and labelled properties, each with
 * id, name and value.
 */
package app.wine;

import com.soltator.models.Image;

import java.util.Date;
import java.util.List;

public interface WineDetails extends WineItem {

	String getDisplayName();
	Image getImage();
	Date getCreatedDate();
	List<WineProperty> getProperties();
	int getCount();
	Date getUpdatedDate();
	Image getPrimaryImage();

	interface WineProperty {
		int getId();
		String getLabel();
		String getName();
		String getValue();
	}
}
