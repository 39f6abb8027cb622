package app.elbevik;

import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;

import org.greenrobot.greendao.query.QueryBuilder;

import app.database.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;

public final class WineStyleModels implements Serializable {
    public WineStyleModels() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Entry representing a wine style.
     */
    public static final class WineStyleEntry implements Serializable {
        /**
         * The wine style id.
         */
        public long id;

        /**
         * The name of the wine style.
         */
        public String name;

        /**
         * The rating of the wine style.
         */
        public float rating;

        /**
         * The ratings count for the given wine style.
         */
        public int ratingsCount;

        /**
         * The position of the wine style.
         */
        public Integer position;

        /**
         * The type of the wine style.
         */
        public TypeOf type;

        /**
         * The source of the wine style.
         */
        public Source source;

        /**
         * The description for the wine style.
         */
        public String description;

        /** The owner id of the wine style. */
        public Long ownerId;

        public WineStyleEntry(long id, String name, float rating, int ratingsCount, TypeOf type) {
            this.id = id;
            this.name = name;
            this.rating = rating;
            this.ratingsCount = ratingsCount;
            this.type = type;
        }

        public WineStyleEntry(long id, String name, float rating, int ratingsCount, TypeOf type, String description, Long ownerId) {
            this.id = id;
            this.name = name;
            this.rating = rating;
            this.ratingsCount = ratingsCount;
            this.type = type;
            this.description = description;
            this.ownerId = ownerId;
        }

        /**
         * The only constructor that sets position. With the other constructors it stays null.
         */
        public WineStyleEntry(long id, String name, float rating, int ratingsCount, int position, TypeOf type) {
            this.id = id;
            this.name = name;
            this.rating = rating;
            this.ratingsCount = ratingsCount;
            this.position = position;
            this.type = type;
        }

        public WineStyleEntry(long id, String name, float rating, int ratingsCount, TypeOf type, Source source, String description, Long ownerId) {
            this.id = id;
            this.name = name;
            this.rating = rating;
            this.ratingsCount = ratingsCount;
            this.type = type;
            this.source = source;
            this.description = description;
            this.ownerId = ownerId;
        }

        /**
         * Rating and ratings count are 0 and ownerId is null. Source and position stay null.
         */
        public WineStyleEntry(long id, String name, TypeOf type, String description) {
            this(id, name, 0, 0, type, description, null);
        }

        // Returns the highest level whose ratings count threshold is reached.
        public final WineStyleLevel findLevel() {
            QueryBuilder<WineStyleLevel> queryBuilder = DatabaseHelper.getWineStyleLevelDao2().queryBuilder();
            // Thresholds are sorted from highest to lowest, so the first level that ratingsCount
            // reaches is the highest one.
            queryBuilder.orderDesc(WineStyleLevelDao.Properties.Thresholds_ratings_count);

            // Example: with thresholds 100, 50 and 10, a count of 60 returns the 50 level. A count
            // of 5 returns null. Each call runs a new database query on the calling thread.
            for (WineStyleLevel l : queryBuilder.list()) {
                if (ratingsCount >= l.getThresholds_ratings_count())
                    return l;
            }
            return null;
        }
    }
}
