/*
 * Carries one boxed vintage id, which may be null.
 */
package events;

public class VintageIdEvent {
    public Long vintageId;

    public VintageIdEvent(Long vintageId) {
        this.vintageId = vintageId;
    }
}
