package app.converters;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps an enum in a TEXT column by its constant name. A name the enum does not know reads back
 * as null.
 */
public class EnumConverter<E extends Enum<E>> implements PropertyConverter<E, String> {

    private final Class<E> type;

    public EnumConverter(Class<E> type) {
        this.type = type;
    }

    @Override
    public E convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(E entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }

    /** Same as {@link #convertToEntityProperty(String)}, for values read from raw queries. */
    public E fromDatabase(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }
}
