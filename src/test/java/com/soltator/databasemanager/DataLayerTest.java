package com.soltator.databasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.ArrayList;
import java.util.Arrays;

import com.soltator.tools.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database as DaoMaster opens it: every table is created, and rows come back whole. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @After
    public void endProcess() {
        Host.endProcess();
    }


    private DaoSession open() {
        return DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "data-layer-test.db");
    }

    @Test
    public void vintageComesBackWithItsWine() {
        DaoSession session = open();
        Wine wine = new Wine(7L);
        wine.setName("Ripasso");
        session.getWineDao().insert(wine);
        Vintage vintage = new Vintage(70L);
        vintage.setYear("2018");
        vintage.setWine_id(7L);
        RatingsDistribution ratings = new RatingsDistribution();
        ratings.put("4.5", 12);
        vintage.setRatings_distribution(ratings);
        session.getVintageDao().insert(vintage);

        Vintage read = open().getVintageDao().load(70L);
        assertEquals("2018", read.getYear());
        assertEquals(Integer.valueOf(12), read.getRatings_distribution().get("4.5"));
        assertEquals("Ripasso", read.getLocal_wine().getName());
    }

    @Test
    public void explorePriceKeepsEveryColumn() {
        ExplorePrice price = new ExplorePrice(3L, 12.5F, PriceAvailabilityType.values()[0], null,
                new ArrayList<>(Arrays.asList("a", "b")));
        open().getExplorePriceDao().insert(price);

        ExplorePrice read = open().getExplorePriceDao().load(3L);
        assertEquals(12.5F, read.getAmount(), 0F);
        assertEquals(PriceAvailabilityType.values()[0], read.getType());
        assertNull(read.getXms());
        assertEquals(Arrays.asList("a", "b"), read.getPrice_group_id());
    }
}
