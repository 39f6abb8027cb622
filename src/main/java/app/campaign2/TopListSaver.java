/*
 * Saves top lists from the backend into the local database, storing their images and authors first
 * so each list row can hold their local references. saveTopList handles one list: it merges the
 * list over any stored row, joins an open transaction when there is one, and returns the entity
 * loaded fresh. saveTopLists writes a batch in its own transaction and replaces rows as they
 * arrive. copyMissingFields supplies the merge step.
 */
package app.campaign2;

import android.database.sqlite.SQLiteConstraintException;

import app.database.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import com.soltator.databasemanager.vivinomodels.TopListDao;
import account.DeviceIdProvider;

import java.util.Iterator;
import java.util.List;

public final class TopListSaver {
    public static TopList saveTopList(TopListBackend topListBackend) {
        // When the caller already holds a transaction, this method neither commits nor ends it;
        // otherwise it owns the whole begin, commit and end cycle.
        boolean alreadyInTransaction = DatabaseHelper.isInTransaction();
        if (!alreadyInTransaction) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }

        try {
            if (topListBackend.image != null && topListBackend.image.variations != null) {
                androidx.appcompat.widget.j_2.s0(topListBackend.image);

                // A constraint failure while setting the image id is swallowed, so the list itself
                // is still saved.
                try {
                    topListBackend.setImage_id(topListBackend.image.getLocation());
                } catch (SQLiteConstraintException ignored) {
                }
            }

            if (topListBackend.author != null) {
                // The author is saved as a user first, and the list keeps that user's local id as
                // text.
                topListBackend.setLocalAuthor(String.valueOf(DeviceIdProvider.saveUser(topListBackend.author).getId()));
            }

            if (topListBackend.getId() != null) {
                TopList dbTopList = DatabaseHelper.getTopListDao2().load(topListBackend.getId());
                // Fields the backend sent as null are filled from the stored row, so a partial
                // payload keeps earlier values instead of writing nulls over them.
                if (dbTopList != null) {
                    copyMissingFields(dbTopList, topListBackend);
                }
            }

            DatabaseHelper.getTopListDao2().insertOrReplace(topListBackend);
            // Detaching drops the entity from the DAO's identity scope, so the final load reads
            // the row back from the database rather than returning this object.
            DatabaseHelper.getTopListDao2().detach(topListBackend);
            if (!alreadyInTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!alreadyInTransaction) {
                DatabaseHelper.endTransaction();
            }

        }

        return DatabaseHelper.getTopListDao2().load(topListBackend.getId());
    }

    public static void saveTopLists(List<TopListBackend> toplistsBackend) {
        // Always opens its own transaction, so a null list still commits an empty one. Any
        // exception other than the ignored constraint failures ends the transaction without
        // marking it successful.
        DatabaseHelper.beginNonExclusiveTransaction();

        try {
            TopListDao topListDao = DatabaseHelper.getTopListDao2();
            Iterator iterator;
            if (toplistsBackend != null) {
                iterator = toplistsBackend.iterator();

                while (iterator.hasNext()) {
                    TopListBackend topListBackend = (TopListBackend) iterator.next();
                    if (topListBackend.image != null && topListBackend.image.variations != null) {
                        // The image's nested variations are copied onto its own fields before the
                        // image row is written.
                        topListBackend.image.setVariation_large(topListBackend.image.variations.large);
                        topListBackend.image.setVariation_medium(topListBackend.image.variations.medium);
                        topListBackend.image.setVariation_medium_square(topListBackend.image.variations.medium_square);
                        topListBackend.image.setVariation_small_square(topListBackend.image.variations.small_square);

                        try {
                            DatabaseHelper.getWineImageDao2().insertOrReplace(topListBackend.image);
                        } catch (SQLiteConstraintException ignored) {
                        }

                        topListBackend.setImage_id(topListBackend.image.getLocation());
                    }

                    if (topListBackend.author != null) {
                        topListBackend.setLocalAuthor(String.valueOf(DeviceIdProvider.saveUser(topListBackend.author).getId()));
                    }

                    // Unlike saveTopList, this does no merge with a stored row, so existing values
                    // are replaced by whatever this payload carries.
                    topListDao.insertOrReplace(topListBackend);
                }
            }

            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }

    }

    /**
     * Each field is copied from dbTopList only where backendTopList has null. Image and author are
     * judged by the nested objects, and a missing author restores the stored local author id.
     */
    public static void copyMissingFields(TopList dbTopList, TopListBackend backendTopList) {
        if (backendTopList.getName() == null) {
            backendTopList.setName(dbTopList.getName());
        }

        if (backendTopList.getSeo_name() == null) {
            backendTopList.setSeo_name(dbTopList.getSeo_name());
        }

        if (backendTopList.getDescription() == null) {
            backendTopList.setDescription(dbTopList.getDescription());
        }

        if (backendTopList.getShort_description() == null) {
            backendTopList.setShort_description(dbTopList.getShort_description());
        }

        if (backendTopList.getCountry() == null) {
            backendTopList.setCountry(dbTopList.getCountry());
        }

        if (backendTopList.getState() == null) {
            backendTopList.setState(dbTopList.getState());
        }

        if (backendTopList.getLevel() == null) {
            backendTopList.setLevel(dbTopList.getLevel());
        }

        if (backendTopList.image == null) {
            backendTopList.setWineImage(dbTopList.getWineImage());
        }

        if (backendTopList.author == null) {
            backendTopList.setLocalAuthor(dbTopList.getLocalAuthor());
        }

    }
}
