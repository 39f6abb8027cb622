/*
 * Maps WineExplorerSearch objects to and from the 22 columns of the WINE_EXPLORER_SEARCH table for
 * the greenDAO base class. Scalar fields map directly: the date as epoch milliseconds, floats as
 * REAL, Booleans as 1 or 0. Each list, the currency and the five taste ranges are turned into text
 * by converter objects held in fields. The same converters turn the text back when a cursor row is
 * read, so each converter's two directions must agree. Properties ordinals, createTable column
 * order, cursor offsets and bind indices (ordinal plus one) all follow one order, and any added
 * column has to keep it.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.converters.CurrencyConverter;
import app.converters.JsonConverter;
import app.converters.LongListConverter;
import app.converters.StringListConverter;
import com.soltator.models.PairF;
import com.soltator.databasemanager.othermodels.WineType;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_EXPLORER_SEARCH".
*/
public class WineExplorerSearchDao extends AbstractDao<WineExplorerSearch, Long> {

    public static final String TABLENAME = "WINE_EXPLORER_SEARCH";

    /**
     * Properties of entity WineExplorerSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Each ordinal equals the readEntity offset and is one less than the
         * bindValues index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Created_at = new Property(1, java.util.Date.class, "created_at", false, "CREATED_AT");
        /**
         * Converted fields are declared String because the column holds the converted text, not
         * the Java type. This matters when a query compares against them.
         */
        public final static Property Wine_types = new Property(2, String.class, "wine_types", false, "WINE_TYPES");
        public final static Property Country_codes = new Property(3, String.class, "country_codes", false, "COUNTRY_CODES");
        public final static Property Grape_ids = new Property(4, String.class, "grape_ids", false, "GRAPE_IDS");
        public final static Property Wine_style_ids = new Property(5, String.class, "wine_style_ids", false, "WINE_STYLE_IDS");
        public final static Property Region_ids = new Property(6, String.class, "region_ids", false, "REGION_IDS");
        public final static Property Food_pairing_ids = new Property(7, String.class, "food_pairing_ids", false, "FOOD_PAIRING_IDS");
        public final static Property Bottle_size_ids = new Property(8, String.class, "bottle_size_ids", false, "BOTTLE_SIZE_IDS");
        public final static Property Wine_years = new Property(9, String.class, "wine_years", false, "WINE_YEARS");
        /**
         * Float columns: the value is widened to double on bind and read back with getFloat.
         */
        public final static Property Average_rating = new Property(10, Float.class, "average_rating", false, "AVERAGE_RATING");
        public final static Property Price_range_minimum = new Property(11, Float.class, "price_range_minimum", false, "PRICE_RANGE_MINIMUM");
        public final static Property Price_range_maximum = new Property(12, Float.class, "price_range_maximum", false, "PRICE_RANGE_MAXIMUM");
        /**
         * Declared String because the column holds the converter's text form of the Currency.
         */
        public final static Property Currency = new Property(13, String.class, "currency", false, "CURRENCY");
        public final static Property Natural = new Property(14, Boolean.class, "natural", false, "NATURAL");
        public final static Property Wsa = new Property(15, Boolean.class, "wsa", false, "WSA");
        public final static Property Wsa_year = new Property(16, Integer.class, "wsa_year", false, "WSA_YEAR");
        /**
         * The five taste ranges share one converter, and each is declared String.
         */
        public final static Property Acidity = new Property(17, String.class, "acidity", false, "ACIDITY");
        public final static Property Fizziness = new Property(18, String.class, "fizziness", false, "FIZZINESS");
        public final static Property Intensity = new Property(19, String.class, "intensity", false, "INTENSITY");
        public final static Property Sweetness = new Property(20, String.class, "sweetness", false, "SWEETNESS");
        public final static Property Tannin = new Property(21, String.class, "tannin", false, "TANNIN");
    }

    /**
     * Null with the config-only constructor; attachEntity then passes null on and entities stay
     * detached.
     */
    private DaoSession daoSession;

    /**
     * The TypeToken subclass captures the full generic type ArrayList<WineType>, which a plain
     * class literal cannot express, so the converter can rebuild a typed list.
     */
    private final JsonConverter<ArrayList<WineType>> wine_typesConverter = new JsonConverter<ArrayList<WineType>>(new com.google.gson.reflect.TypeToken<ArrayList<WineType>>() {}.getType());
    /**
     * Country codes use their own string-list converter.
     */
    private final StringListConverter country_codesConverter = new StringListConverter();
    /**
     * Five separate instances of the same id-list converter, one per id-list column.
     */
    private final LongListConverter grape_idsConverter = new LongListConverter();
    private final LongListConverter wine_style_idsConverter = new LongListConverter();
    private final LongListConverter region_idsConverter = new LongListConverter();
    private final LongListConverter food_pairing_idsConverter = new LongListConverter();
    private final LongListConverter bottle_size_idsConverter = new LongListConverter();
    /**
     * The year list also gets a TypeToken, so its elements come back as Integer.
     */
    private final JsonConverter<ArrayList<Integer>> wine_yearsConverter = new JsonConverter<ArrayList<Integer>>(new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {}.getType());
    /**
     * Converts Currency to and from its stored text.
     */
    private final CurrencyConverter currencyConverter = new CurrencyConverter();
    /**
     * A plain class literal is enough for the non-generic PairF; this one instance serves all five
     * taste columns.
     */
    private final JsonConverter<PairF> tasteRangeConverter = new JsonConverter<PairF>(PairF.class);

    public WineExplorerSearchDao(DaoConfig config) {
        super(config);
    }

    public WineExplorerSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the bind calls: TEXT for every converted field and the currency,
        // REAL for the three floats, and INTEGER for the key, the date, both flags and wsa_year.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_EXPLORER_SEARCH\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER," + // 1: created_at
                "\"WINE_TYPES\" TEXT," + // 2: wine_types
                "\"COUNTRY_CODES\" TEXT," + // 3: country_codes
                "\"GRAPE_IDS\" TEXT," + // 4: grape_ids
                "\"WINE_STYLE_IDS\" TEXT," + // 5: wine_style_ids
                "\"REGION_IDS\" TEXT," + // 6: region_ids
                "\"FOOD_PAIRING_IDS\" TEXT," + // 7: food_pairing_ids
                "\"BOTTLE_SIZE_IDS\" TEXT," + // 8: bottle_size_ids
                "\"WINE_YEARS\" TEXT," + // 9: wine_years
                "\"AVERAGE_RATING\" REAL," + // 10: average_rating
                "\"PRICE_RANGE_MINIMUM\" REAL," + // 11: price_range_minimum
                "\"PRICE_RANGE_MAXIMUM\" REAL," + // 12: price_range_maximum
                "\"CURRENCY\" TEXT," + // 13: currency
                "\"NATURAL\" INTEGER," + // 14: natural
                "\"WSA\" INTEGER," + // 15: wsa
                "\"WSA_YEAR\" INTEGER," + // 16: wsa_year
                "\"ACIDITY\" TEXT," + // 17: acidity
                "\"FIZZINESS\" TEXT," + // 18: fizziness
                "\"INTENSITY\" TEXT," + // 19: intensity
                "\"SWEETNESS\" TEXT," + // 20: sweetness
                "\"TANNIN\" TEXT);"); // 21: tannin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_EXPLORER_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineExplorerSearch entity) {
        // Clearing first makes every parameter skipped below for a null field NULL, instead of a
        // value left on this reused statement by the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Stores epoch milliseconds: a search created at Date(86400000) binds 86400000 and is
            // read back as the same Date.
            stmt.bindLong(2, created_at.getTime());
        }
 
        ArrayList<WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            // A null list skips the converter and leaves the column NULL. An empty list is not
            // null, so it is passed to the converter.
            stmt.bindString(3, wine_typesConverter.convertToDatabaseValue(wine_types));
        }
 
        ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(4, country_codesConverter.convertToDatabaseValue(country_codes));
        }
 
        ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            // Each id list has its own converter instance but the same conversion.
            stmt.bindString(5, grape_idsConverter.convertToDatabaseValue(grape_ids));
        }
 
        ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            stmt.bindString(6, wine_style_idsConverter.convertToDatabaseValue(wine_style_ids));
        }
 
        ArrayList<Long> region_ids = entity.getRegion_ids();
        if (region_ids != null) {
            stmt.bindString(7, region_idsConverter.convertToDatabaseValue(region_ids));
        }
 
        ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(8, food_pairing_idsConverter.convertToDatabaseValue(food_pairing_ids));
        }
 
        ArrayList<Long> bottle_size_ids = entity.getBottle_size_ids();
        if (bottle_size_ids != null) {
            stmt.bindString(9, bottle_size_idsConverter.convertToDatabaseValue(bottle_size_ids));
        }
 
        ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            // Bind index 10 matches ordinal 9.
            stmt.bindString(10, wine_yearsConverter.convertToDatabaseValue(wine_years));
        }
 
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            // The Float is unboxed and widened to double exactly: 4.5f binds 4.5, and readEntity's
            // getFloat returns 4.5f.
            stmt.bindDouble(11, average_rating);
        }
 
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            stmt.bindDouble(12, price_range_minimum);
        }
 
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(13, price_range_maximum);
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            // The currency goes in as converter text at index 14.
            stmt.bindString(14, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Boolean natural = entity.getNatural();
        if (natural != null) {
            // true binds 1 and false binds 0; on read, any nonzero value becomes true.
            stmt.bindLong(15, natural ? 1L: 0L);
        }
 
        Boolean wsa = entity.getWsa();
        if (wsa != null) {
            stmt.bindLong(16, wsa ? 1L: 0L);
        }
 
        Integer wsa_year = entity.getWsa_year();
        if (wsa_year != null) {
            // The Integer is widened to long for bindLong.
            stmt.bindLong(17, wsa_year);
        }
 
        PairF acidity = entity.getAcidity();
        if (acidity != null) {
            // The same taste-range converter writes parameters 18 to 22.
            stmt.bindString(18, tasteRangeConverter.convertToDatabaseValue(acidity));
        }
 
        PairF fizziness = entity.getFizziness();
        if (fizziness != null) {
            stmt.bindString(19, tasteRangeConverter.convertToDatabaseValue(fizziness));
        }
 
        PairF intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(20, tasteRangeConverter.convertToDatabaseValue(intensity));
        }
 
        PairF sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(21, tasteRangeConverter.convertToDatabaseValue(sweetness));
        }
 
        PairF tannin = entity.getTannin();
        if (tannin != null) {
            // Index 22 is the last parameter and matches ordinal 21.
            stmt.bindString(22, tasteRangeConverter.convertToDatabaseValue(tannin));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineExplorerSearch entity) {
        // Same mapping as the overload above, for the Android statement type; keep both in step
        // when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(2, created_at.getTime());
        }
 
        ArrayList<WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            stmt.bindString(3, wine_typesConverter.convertToDatabaseValue(wine_types));
        }
 
        ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(4, country_codesConverter.convertToDatabaseValue(country_codes));
        }
 
        ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            stmt.bindString(5, grape_idsConverter.convertToDatabaseValue(grape_ids));
        }
 
        ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            stmt.bindString(6, wine_style_idsConverter.convertToDatabaseValue(wine_style_ids));
        }
 
        ArrayList<Long> region_ids = entity.getRegion_ids();
        if (region_ids != null) {
            stmt.bindString(7, region_idsConverter.convertToDatabaseValue(region_ids));
        }
 
        ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(8, food_pairing_idsConverter.convertToDatabaseValue(food_pairing_ids));
        }
 
        ArrayList<Long> bottle_size_ids = entity.getBottle_size_ids();
        if (bottle_size_ids != null) {
            stmt.bindString(9, bottle_size_idsConverter.convertToDatabaseValue(bottle_size_ids));
        }
 
        ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            stmt.bindString(10, wine_yearsConverter.convertToDatabaseValue(wine_years));
        }
 
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            stmt.bindDouble(11, average_rating);
        }
 
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            stmt.bindDouble(12, price_range_minimum);
        }
 
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(13, price_range_maximum);
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(14, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Boolean natural = entity.getNatural();
        if (natural != null) {
            stmt.bindLong(15, natural ? 1L: 0L);
        }
 
        Boolean wsa = entity.getWsa();
        if (wsa != null) {
            stmt.bindLong(16, wsa ? 1L: 0L);
        }
 
        Integer wsa_year = entity.getWsa_year();
        if (wsa_year != null) {
            stmt.bindLong(17, wsa_year);
        }
 
        PairF acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindString(18, tasteRangeConverter.convertToDatabaseValue(acidity));
        }
 
        PairF fizziness = entity.getFizziness();
        if (fizziness != null) {
            stmt.bindString(19, tasteRangeConverter.convertToDatabaseValue(fizziness));
        }
 
        PairF intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(20, tasteRangeConverter.convertToDatabaseValue(intensity));
        }
 
        PairF sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(21, tasteRangeConverter.convertToDatabaseValue(sweetness));
        }
 
        PairF tannin = entity.getTannin();
        if (tannin != null) {
            stmt.bindString(22, tasteRangeConverter.convertToDatabaseValue(tannin));
        }
    }

    @Override
    public final void attachEntity(WineExplorerSearch entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, this hands it the session so its own delete,
        // refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineExplorerSearch readEntity(Cursor cursor, int offset) {
        // Arguments run offset + 0 to + 21 in constructor order. Each column checks isNull first,
        // so a NULL never reaches a converter, and the two flags become true for any nonzero
        // stored value.
        WineExplorerSearch entity = new WineExplorerSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created_at
            cursor.isNull(offset + 2) ? null : wine_typesConverter.convertToEntityProperty(cursor.getString(offset + 2)), // wine_types
            cursor.isNull(offset + 3) ? null : country_codesConverter.convertToEntityProperty(cursor.getString(offset + 3)), // country_codes
            cursor.isNull(offset + 4) ? null : grape_idsConverter.convertToEntityProperty(cursor.getString(offset + 4)), // grape_ids
            cursor.isNull(offset + 5) ? null : wine_style_idsConverter.convertToEntityProperty(cursor.getString(offset + 5)), // wine_style_ids
            cursor.isNull(offset + 6) ? null : region_idsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // region_ids
            cursor.isNull(offset + 7) ? null : food_pairing_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // food_pairing_ids
            cursor.isNull(offset + 8) ? null : bottle_size_idsConverter.convertToEntityProperty(cursor.getString(offset + 8)), // bottle_size_ids
            cursor.isNull(offset + 9) ? null : wine_yearsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // wine_years
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // average_rating
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // price_range_minimum
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // price_range_maximum
            cursor.isNull(offset + 13) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 13)), // currency
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // natural
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // wsa
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // wsa_year
            cursor.isNull(offset + 17) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 17)), // acidity
            cursor.isNull(offset + 18) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 18)), // fizziness
            cursor.isNull(offset + 19) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 19)), // intensity
            cursor.isNull(offset + 20) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 20)), // sweetness
            cursor.isNull(offset + 21) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 21)) // tannin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineExplorerSearch entity, int offset) {
        // Refreshes an existing instance in place with the same per-column rules as the
        // constructor form. Every field is replaced, and a NULL column sets it to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setWine_types(cursor.isNull(offset + 2) ? null : wine_typesConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setCountry_codes(cursor.isNull(offset + 3) ? null : country_codesConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setGrape_ids(cursor.isNull(offset + 4) ? null : grape_idsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setWine_style_ids(cursor.isNull(offset + 5) ? null : wine_style_idsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setRegion_ids(cursor.isNull(offset + 6) ? null : region_idsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setFood_pairing_ids(cursor.isNull(offset + 7) ? null : food_pairing_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBottle_size_ids(cursor.isNull(offset + 8) ? null : bottle_size_idsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setWine_years(cursor.isNull(offset + 9) ? null : wine_yearsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        // The REAL column is read back as a float.
        entity.setAverage_rating(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setPrice_range_minimum(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setPrice_range_maximum(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        // The currency text goes back through the same converter that wrote it.
        entity.setCurrency(cursor.isNull(offset + 13) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setNatural(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setWsa(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        // wsa_year is read as an int and boxed.
        entity.setWsa_year(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // All five taste columns are decoded by the shared converter.
        entity.setAcidity(cursor.isNull(offset + 17) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setFizziness(cursor.isNull(offset + 18) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setIntensity(cursor.isNull(offset + 19) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setSweetness(cursor.isNull(offset + 20) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTannin(cursor.isNull(offset + 21) ? null : tasteRangeConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }

    @Override
    public final Long updateKeyAfterInsert(WineExplorerSearch entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, so the SQLite row id is the key: a search inserted with a
        // null id that gets row id 3 ends up with id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineExplorerSearch entity) {
        // Returns null for a null entity; hasKey below expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineExplorerSearch entity) {
        // A null id counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // true allows these entities to be updated and refreshed through the base class.
        return true;
    }

}
