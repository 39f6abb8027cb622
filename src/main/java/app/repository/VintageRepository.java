/*
 * Repository for vintages keyed by Long; its constructor is protected.
 */
package app.repository;

import com.soltator.databasemanager.vivinomodels.Vintage;

public final class VintageRepository extends BaseRepository<Vintage, Long> {
    protected VintageRepository() {
        super(null);
    }
}
