package app.mapper;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * Maps a stored wine type number to its WineType.
 */
public class WineTypeMapper {

    /** The type with that number; UNKNOWN for null or a number no type has. */
    public static WineType toWineType(Integer typeId) {
        WineType type = WineType.get(typeId);
        return type != null ? type : WineType.UNKNOWN;
    }
}
