/*
 * An empty marker type: it holds no data, so only its class carries meaning.
 */
package events;

public class BannerClickEvent {
}
