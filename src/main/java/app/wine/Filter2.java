/*
 * A serializable filter entry that has a rank, label and name.
 */
package app.wine;

import java.io.Serializable;

public interface Filter2 extends Serializable {
	int getRank();
	String getLabel();
	String getName();
}
