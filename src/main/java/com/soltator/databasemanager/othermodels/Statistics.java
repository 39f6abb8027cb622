package com.soltator.databasemanager.othermodels;

import com.soltator.databasemanager.vivinomodels.StatisticsStatus;

/**
 * Rating statistics of a vintage or wine as shown in lists.
 */
public class Statistics implements java.io.Serializable {
    public Float ratingsAverage;
    public Integer ratingsCount;
    public StatisticsStatus status;

    public Statistics() {
    }

    public Statistics(Float ratingsAverage, Integer ratingsCount, StatisticsStatus status) {
        this.ratingsAverage = ratingsAverage;
        this.ratingsCount = ratingsCount;
        this.status = status;
    }
}
