/*
 * Repository for label scans keyed by Long; it reuses the base class's shared executor.
 */
package app.repository;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;

public final class LabelScanRepository extends BaseRepository<LabelScan, Long> {
    public LabelScanRepository(LabelScanDao labelScanDao) {
        super(labelScanDao);
    }
}
