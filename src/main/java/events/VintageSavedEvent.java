/*
 * Carries one UserVintage in a public mutable field set by the constructor.
 */
package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public class VintageSavedEvent {
    public UserVintage userVintage;

    public VintageSavedEvent(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
