/*
 * Serializable count of ratings per star value, where Gson maps the JSON keys "1" to "5" onto the
 * five int fields. A key missing from the JSON leaves its count at 0. Each count has a plain
 * getter and setter, and toString() lists them from one star to five.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rates implements Serializable {

    private static final long serialVersionUID = -7750805752605487686L;

    /**
     * JSON uses the bare star number as the key, so {"1": 4} sets ratingsOne to 4.
     */
    @SerializedName("1")
    private int ratingsOne;

    @SerializedName("2")
    private int ratingsTwo;

    @SerializedName("3")
    private int ratingsThree;

    @SerializedName("4")
    private int ratingsFour;

    @SerializedName("5")
    private int ratingsFive;

    public Rates() {

    }

    public int getRatingsFive() {
        return ratingsFive;
    }

    public int getRatingsFour() {
        return ratingsFour;
    }

    public int getRatingsOne() {
        return ratingsOne;
    }

    public int getRatingsThree() {
        return ratingsThree;
    }

    public int getRatingsTwo() {
        return ratingsTwo;
    }

    public void setRatingsFive(int ratingsFive) {
        this.ratingsFive = ratingsFive;
    }

    public void setRatingsFour(int ratingsFour) {
        this.ratingsFour = ratingsFour;
    }

    public void setRatingsOne(int ratingsOne) {
        this.ratingsOne = ratingsOne;
    }

    public void setRatingsThree(int ratingsThree) {
        this.ratingsThree = ratingsThree;
    }

    public void setRatingsTwo(int ratingsTwo) {
        this.ratingsTwo = ratingsTwo;
    }

    @Override
    public String toString() {
        // With only ratingsTwo set to 3 this gives "Rates [ratingsOne=0, ratingsTwo=3,
        // ratingsThree=0, ratingsFour=0, ratingsFive=0]".
        String result = "Rates [ratingsOne=" + this.ratingsOne + ", ratingsTwo=" + this.ratingsTwo + ", ratingsThree=" + this.ratingsThree + ", ratingsFour=" + this.ratingsFour + ", ratingsFive=" + this.ratingsFive + "]";

        return result;
    }
}
