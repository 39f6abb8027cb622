/*
 * greenDAO converter that stores a WineType as its number() integer and reads it back through
 * WineType.get.
 */
package app.converters;

import com.soltator.databasemanager.othermodels.WineType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a WineType by its number.
 */
public class WineTypeConverter implements PropertyConverter<WineType, Integer> {

    @Override
    public WineType convertToEntityProperty(Integer databaseValue) {
        // A null column value goes straight to WineType.get, with no null check here.
        return WineType.get(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(WineType entityProperty) {
        return entityProperty == null ? null : entityProperty.number();
    }
}
