/*
 * Marker type: a serializable identifier that declares no methods of its own.
 */
package app.wine;

import java.io.Serializable;

public interface Identifier extends Serializable {
}
