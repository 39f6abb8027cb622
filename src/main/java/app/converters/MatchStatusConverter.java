package app.converters;

import com.soltator.databasemanager.othermodels.MatchStatus;

/**
 * Keeps a MatchStatus by name.
 */
public class MatchStatusConverter extends EnumConverter<MatchStatus> {

    public MatchStatusConverter() {
        super(MatchStatus.class);
    }
}
