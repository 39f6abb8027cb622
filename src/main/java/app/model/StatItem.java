/*
 * A mutable record of public fields, with setters that only assign, so a row can be filled through
 * either. Each statistics category has its own group of fields instead of sharing one set:
 * country, food, grape, place, wine type and wine style. Unset ints stay 0 and unset references
 * stay null.
 */
package app.model;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * One row of the collection statistics (by country, food, grape, place, wine type or style): its
 * label, its id and how many of the user's wines it covers.
 */
public class StatItem {
    /**
     * Has no setter; written directly.
     */
    public String title;
    public String name;
    public int itemCount;
    public String countryKey;
    /**
     * A boxed Integer, so it can be null for a row with no rating, unlike the int counts.
     */
    public Integer soltatorRating;
    public String country;
    public String iso;
    /**
     * countryCode, foodCount, grapeCount, placeCount, placeId, wineType and wineStyleCount have no
     * setters; code that fills them writes the fields directly.
     */
    public int countryCode;
    /**
     * The food group: its key, shown name, amount, count and id.
     */
    public String food;
    public String foodName;
    public int foodAmount;
    public int foodCount;
    public int foodId;
    /**
     * The grape group, laid out like the food group.
     */
    public String grape;
    public String grapeName;
    public int grapeAmount;
    public int grapeCount;
    public int grapeId;
    /**
     * The place group; its ids are long, unlike the int ids of the food, grape and style groups.
     */
    public String place;
    public String locationName;
    public long locationId;
    public int locationAmount;
    public int placeCount;
    public long placeId;
    public String source;
    /**
     * wineType and typeId are both WineType; setTypeId writes only typeId.
     */
    public WineType wineType;
    public WineType typeId;
    public String typeName;
    public int typeAmount;
    /**
     * typeIdString and wineTypeId are separate string forms of the type; each has its own setter
     * and neither is derived from the other.
     */
    public String typeIdString;
    public String wineTypeId;
    public int wineTypeCount;
    /**
     * The wine style group, laid out like the food group.
     */
    public String wineStyle;
    public String wineStyleName;
    public int wineStyleAmount;
    public int wineStyleCount;
    public int wineStyleId;

    public void setName(String name) {
        this.name = name;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setCountryKey(String countryKey) {
        this.countryKey = countryKey;
    }

    public void setSoltatorRating(Integer soltatorRating) {
        this.soltatorRating = soltatorRating;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodAmount(int foodAmount) {
        this.foodAmount = foodAmount;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setGrape(String grape) {
        this.grape = grape;
    }

    public void setGrapeName(String grapeName) {
        this.grapeName = grapeName;
    }

    public void setGrapeAmount(int grapeAmount) {
        this.grapeAmount = grapeAmount;
    }

    public void setGrapeId(int grapeId) {
        this.grapeId = grapeId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setLocationAmount(int locationAmount) {
        this.locationAmount = locationAmount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTypeId(WineType typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeAmount(int typeAmount) {
        this.typeAmount = typeAmount;
    }

    public void setTypeIdString(String typeIdString) {
        this.typeIdString = typeIdString;
    }

    public void setWineTypeId(String wineTypeId) {
        this.wineTypeId = wineTypeId;
    }

    public void setWineTypeCount(int wineTypeCount) {
        this.wineTypeCount = wineTypeCount;
    }

    public void setWineStyle(String wineStyle) {
        this.wineStyle = wineStyle;
    }

    public void setWineStyleName(String wineStyleName) {
        this.wineStyleName = wineStyleName;
    }

    public void setWineStyleAmount(int wineStyleAmount) {
        this.wineStyleAmount = wineStyleAmount;
    }

    public void setWineStyleId(int wineStyleId) {
        this.wineStyleId = wineStyleId;
    }

}
