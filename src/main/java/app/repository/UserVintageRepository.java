/*
 * Repository for user vintages keyed by Long; it passes null as its DAO.
 */
package app.repository;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class UserVintageRepository extends BaseRepository<UserVintage, Long> {
    protected UserVintageRepository() {
        super(null);
    }
}
