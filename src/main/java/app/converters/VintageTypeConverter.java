/*
 * greenDAO property converter that stores a VintageType in an integer column through its number()
 * value and resolves it back with VintageType.get.
 */
package app.converters;

import com.soltator.databasemanager.othermodels.VintageType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a VintageType by its number.
 */
public class VintageTypeConverter implements PropertyConverter<VintageType, Integer> {

    @Override
    public VintageType convertToEntityProperty(Integer databaseValue) {
        // A null column skips the lookup and yields null.
        return databaseValue == null ? null : VintageType.get(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(VintageType entityProperty) {
        return entityProperty == null ? null : entityProperty.number();
    }
}
