package app.converters;

import com.soltator.databasemanager.othermodels.FlavorGroup;

/**
 * Keeps a FlavorGroup by name.
 */
public class FlavorGroupConverter extends EnumConverter<FlavorGroup> {

    public FlavorGroupConverter() {
        super(FlavorGroup.class);
    }
}
