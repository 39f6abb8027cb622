/*
 * Holds one saved set of wine search filters as a row of the WINE_EXPLORER_SEARCH table. The
 * filters are the chosen types, countries, grape, style, region, food pairing and bottle size ids,
 * years, rating and price bounds with a currency, flags, and five taste ranges. Every field is a
 * nullable object, so any filter can be left null; the list and range fields are stored as text by
 * the DAO. Once a session is attached through __setDaoSession, delete, refresh and update act on
 * the row through this table's DAO. The session fields are transient, so a serialized copy arrives
 * detached and those three calls throw until it is attached again.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.models.PairF;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_EXPLORER_SEARCH".
 */
public class WineExplorerSearch implements Serializable {

    /**
     * Null before insert; the DAO sets it to the SQLite row id afterwards.
     */
    private Long id;
    /**
     * Persisted as epoch milliseconds.
     */
    private Date created_at;
    /**
     * The lists are held by reference: getters return the same list and setters store the caller's
     * list. Changes made on either side show in the entity, and are written only when the entity
     * is saved through the DAO.
     */
    private ArrayList<WineType> wine_types;
    private ArrayList<String> country_codes;
    private ArrayList<Long> grape_ids;
    private ArrayList<Long> wine_style_ids;
    private ArrayList<Long> region_ids;
    private ArrayList<Long> food_pairing_ids;
    private ArrayList<Long> bottle_size_ids;
    private ArrayList<Integer> wine_years;
    /**
     * Rating and price bounds are stored in REAL columns and read back as float.
     */
    private Float average_rating;
    private Float price_range_minimum;
    private Float price_range_maximum;
    /**
     * Stored as text through the DAO's currency converter.
     */
    private Currency currency;
    private Boolean natural;
    private Boolean wsa;
    private Integer wsa_year;
    /**
     * Each taste range is one PairF, stored as text in its own column through the DAO's shared
     * tasteRangeConverter.
     */
    private PairF acidity;
    private PairF fizziness;
    private PairF intensity;
    private PairF sweetness;
    private PairF tannin;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineExplorerSearchDao myDao;

    public WineExplorerSearch() {
    }

    public WineExplorerSearch(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in column order, the same order readEntity passes them in. Nothing is
     * copied or checked.
     */
    public WineExplorerSearch(Long id, Date created_at, ArrayList<WineType> wine_types, ArrayList<String> country_codes, ArrayList<Long> grape_ids, ArrayList<Long> wine_style_ids, ArrayList<Long> region_ids, ArrayList<Long> food_pairing_ids, ArrayList<Long> bottle_size_ids, ArrayList<Integer> wine_years, Float average_rating, Float price_range_minimum, Float price_range_maximum, Currency currency, Boolean natural, Boolean wsa, Integer wsa_year, PairF acidity, PairF fizziness, PairF intensity, PairF sweetness, PairF tannin) {
        this.id = id;
        this.created_at = created_at;
        this.wine_types = wine_types;
        this.country_codes = country_codes;
        this.grape_ids = grape_ids;
        this.wine_style_ids = wine_style_ids;
        this.region_ids = region_ids;
        this.food_pairing_ids = food_pairing_ids;
        this.bottle_size_ids = bottle_size_ids;
        this.wine_years = wine_years;
        this.average_rating = average_rating;
        this.price_range_minimum = price_range_minimum;
        this.price_range_maximum = price_range_maximum;
        this.currency = currency;
        this.natural = natural;
        this.wsa = wsa;
        this.wsa_year = wsa_year;
        this.acidity = acidity;
        this.fizziness = fizziness;
        this.intensity = intensity;
        this.sweetness = sweetness;
        this.tannin = tannin;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity by clearing myDao as well.
        myDao = daoSession != null ? daoSession.getWineExplorerSearchDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public ArrayList<WineType> getWine_types() {
        return wine_types;
    }

    public void setWine_types(ArrayList<WineType> wine_types) {
        this.wine_types = wine_types;
    }

    public ArrayList<String> getCountry_codes() {
        return country_codes;
    }

    public void setCountry_codes(ArrayList<String> country_codes) {
        this.country_codes = country_codes;
    }

    public ArrayList<Long> getGrape_ids() {
        return grape_ids;
    }

    public void setGrape_ids(ArrayList<Long> grape_ids) {
        this.grape_ids = grape_ids;
    }

    public ArrayList<Long> getWine_style_ids() {
        return wine_style_ids;
    }

    public void setWine_style_ids(ArrayList<Long> wine_style_ids) {
        this.wine_style_ids = wine_style_ids;
    }

    public ArrayList<Long> getRegion_ids() {
        return region_ids;
    }

    public void setRegion_ids(ArrayList<Long> region_ids) {
        this.region_ids = region_ids;
    }

    public ArrayList<Long> getFood_pairing_ids() {
        return food_pairing_ids;
    }

    public void setFood_pairing_ids(ArrayList<Long> food_pairing_ids) {
        this.food_pairing_ids = food_pairing_ids;
    }

    public ArrayList<Long> getBottle_size_ids() {
        return bottle_size_ids;
    }

    public void setBottle_size_ids(ArrayList<Long> bottle_size_ids) {
        this.bottle_size_ids = bottle_size_ids;
    }

    public ArrayList<Integer> getWine_years() {
        return wine_years;
    }

    public void setWine_years(ArrayList<Integer> wine_years) {
        this.wine_years = wine_years;
    }

    public Float getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(Float average_rating) {
        this.average_rating = average_rating;
    }

    public Float getPrice_range_minimum() {
        return price_range_minimum;
    }

    public void setPrice_range_minimum(Float price_range_minimum) {
        this.price_range_minimum = price_range_minimum;
    }

    public Float getPrice_range_maximum() {
        return price_range_maximum;
    }

    public void setPrice_range_maximum(Float price_range_maximum) {
        this.price_range_maximum = price_range_maximum;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Boolean getNatural() {
        return natural;
    }

    public void setNatural(Boolean natural) {
        this.natural = natural;
    }

    public Boolean getWsa() {
        return wsa;
    }

    public void setWsa(Boolean wsa) {
        this.wsa = wsa;
    }

    public Integer getWsa_year() {
        return wsa_year;
    }

    public void setWsa_year(Integer wsa_year) {
        this.wsa_year = wsa_year;
    }

    public PairF getAcidity() {
        return acidity;
    }

    public void setAcidity(PairF acidity) {
        this.acidity = acidity;
    }

    public PairF getFizziness() {
        return fizziness;
    }

    public void setFizziness(PairF fizziness) {
        this.fizziness = fizziness;
    }

    public PairF getIntensity() {
        return intensity;
    }

    public void setIntensity(PairF intensity) {
        this.intensity = intensity;
    }

    public PairF getSweetness() {
        return sweetness;
    }

    public void setSweetness(PairF sweetness) {
        this.sweetness = sweetness;
    }

    public PairF getTannin() {
        return tannin;
    }

    public void setTannin(PairF tannin) {
        this.tannin = tannin;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Throws DaoException for an entity that was never attached, such as one created with new
        // and not yet inserted, or a deserialized copy.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every field from the row with this id, replacing unsaved changes.
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all current fields to the row with this id.
        myDao.update(this);
    }

}
