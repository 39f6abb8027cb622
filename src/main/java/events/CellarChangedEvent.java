/*
 * Carries a cellar id and a nullable local user-vintage id; the no-argument constructor leaves
 * them as 0 and null.
 */
package events;

public class CellarChangedEvent {
    public long cellarId;
    public Long userVintageLocalId;

    public CellarChangedEvent() {
    }

    public CellarChangedEvent(long cellarId, Long userVintageLocalId) {
        this.cellarId = cellarId;
        this.userVintageLocalId = userVintageLocalId;
    }
}
