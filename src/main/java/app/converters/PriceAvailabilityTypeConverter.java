/*
 * greenDAO property converter for PriceAvailabilityType columns, built entirely on EnumConverter.
 */
package app.converters;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/**
 * Keeps a PriceAvailabilityType by name.
 */
public class PriceAvailabilityTypeConverter extends EnumConverter<PriceAvailabilityType> {

    public PriceAvailabilityTypeConverter() {
        // Enum.valueOf needs this class to resolve stored names.
        super(PriceAvailabilityType.class);
    }
}
