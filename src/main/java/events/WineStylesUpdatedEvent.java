/*
 * Pairs a user id with a list of UserWineStyle; the list reference given is kept, so later edits
 * show here.
 */
package events;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import java.util.List;

public class WineStylesUpdatedEvent {
    public long userId;
    public List<UserWineStyle> wineStyles;

    public WineStylesUpdatedEvent(long userId, List<UserWineStyle> wineStyles) {
        this.userId = userId;
        this.wineStyles = wineStyles;
    }
}
