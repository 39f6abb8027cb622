/*
 * greenDAO property converter that stores an android Uri in a TEXT column as its string form and
 * parses it back on load.
 */
package app.converters;

import android.net.Uri;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a Uri as its string.
 */
public class UriConverter implements PropertyConverter<Uri, String> {

    @Override
    public Uri convertToEntityProperty(String databaseValue) {
        // Null passes through unchanged in both directions.
        return databaseValue == null ? null : Uri.parse(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(Uri entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }
}
