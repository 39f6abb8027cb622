/*
 * Pairs a user id with a list of UserWineStyle objects; the list is kept by reference and not
 * copied.
 */
package events;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import java.util.List;

public class UserWineStylesUpdatedEvent {
    public long userId;
    public List<UserWineStyle> wineStyles;

    public UserWineStylesUpdatedEvent(long userId, List<UserWineStyle> wineStyles) {
        this.userId = userId;
        this.wineStyles = wineStyles;
    }
}
