package app.converters;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.Currency;

/**
 * Keeps a Currency by its ISO 4217 code.
 */
public class CurrencyConverter implements PropertyConverter<Currency, String> {

    @Override
    public Currency convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : Currency.getInstance(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(Currency entityProperty) {
        return entityProperty == null ? null : entityProperty.getCurrencyCode();
    }

    /** Same as {@link #convertToEntityProperty(String)}, for values read from raw queries. */
    public Currency fromDatabase(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }
}
