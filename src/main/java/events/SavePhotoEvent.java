/*
 * Carries a user-vintage local id as a primitive long, so it is never null.
 */
package events;

public class SavePhotoEvent {
    public long userVintageLocalId;

    public SavePhotoEvent(long userVintageLocalId) {
        this.userVintageLocalId = userVintageLocalId;
    }
}
