/*
 * Maps DetectionRule entities to DETECTION_RULE, a table with no primary key holding an ALIAS text
 * column and a FLAVOR_GROUP column that stores a FlavorGroup enum constant by name. The key type
 * is Void: readKey, getKey and updateKeyAfterInsert return null and hasKey returns false, so an
 * entity never carries a key. Writes bind each nullable field only when it is set, and reads
 * restore the enum with FlavorGroup.valueOf.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.e_2;
import android.support.v4.media.f_2;


import com.soltator.databasemanager.othermodels.FlavorGroup;

import app.converters.FlavorGroupConverter;

public class DetectionRuleDao extends AbstractDao<DetectionRule, Void> {

    public static final String TABLENAME = "DETECTION_RULE";


    private final FlavorGroupConverter flavor_groupConverter = new FlavorGroupConverter();

    private DaoSession daoSession;

    public DetectionRuleDao(DaoConfig config) {
        super(config);
    }

    public DetectionRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ALIAS is UNIQUE but nullable. SQLite treats each NULL as distinct, so any number of rows
        // may lack an alias, while a second row with the same non-null alias makes its insert
        // fail.
        f_2.p("CREATE TABLE ", constraint,
                "\"DETECTION_RULE\" (\"ALIAS\" TEXT UNIQUE ,\"FLAVOR_GROUP\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        e_2.k(e_2.h("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"DETECTION_RULE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DetectionRule entity) {
        // Cleared first so that a null alias or flavor group is written as NULL, instead of
        // keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }
 
        FlavorGroup flavor_group = entity.getFlavor_group();
        if (flavor_group != null) {
            // Stored as the constant's name, so a constant X becomes the text "X". Renaming a
            // constant means rows holding the old name can no longer be read.
            stmt.bindString(2, flavor_group.name());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DetectionRule entity) {
        stmt.clearBindings();
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }
 
        FlavorGroup flavor_group = entity.getFlavor_group();
        if (flavor_group != null) {
            stmt.bindString(2, flavor_group.name());
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    @Override
    public DetectionRule readEntity(Cursor cursor, int offset) {
        // valueOf throws IllegalArgumentException for text that names no FlavorGroup constant.
        // Only NULL or an exact constant name can be read back.
        DetectionRule entity = new DetectionRule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // alias
            cursor.isNull(offset + 1) ? null : FlavorGroup.valueOf(cursor.getString(offset + 1)) // flavor_group
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DetectionRule entity, int offset) {
        entity.setAlias(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFlavor_group(cursor.isNull(offset + 1) ? null : FlavorGroup.valueOf(cursor.getString(offset + 1)));
     }
    
    /**
     * The rowId from the insert is discarded, and the entity is left unchanged.
     */
    @Override
    public final Void updateKeyAfterInsert(DetectionRule entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    @Override
    public Void getKey(DetectionRule entity) {
        return null;
    }

    @Override
    public boolean hasKey(DetectionRule entity) {
        return false;
    }

    @Override
    public final void attachEntity(DetectionRule entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /** Column properties of entity DetectionRule. */
    public static class Properties {
        public final static Property Alias = new Property(0, String.class, "alias", false, "ALIAS");
        /**
         * Declared as String because the column stores the enum constant's name, not the enum
         * itself.
         */
        public final static Property Flavor_group = new Property(1, String.class, "flavor_group", false, "FLAVOR_GROUP");
    }

}
