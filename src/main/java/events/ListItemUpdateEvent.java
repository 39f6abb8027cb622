/*
 * Holds a key, a user-vintage id and a value; all three are boxed, so any of them may be null.
 */
package events;

public class ListItemUpdateEvent {
    public Long key;
    public Long userVintageId;
    public Boolean value;

    public ListItemUpdateEvent(Long key, Long userVintageId, Boolean value) {
        this.key = key;
        this.userVintageId = userVintageId;
        this.value = value;
    }
}
