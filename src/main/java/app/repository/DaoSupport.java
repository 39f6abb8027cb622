package app.repository;

import android.content.Context;

import app.database.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.DaoMaster;

/**
 * Database support shared by the repositories: the open helper the app's DatabaseHelper extends,
 * and the repositories screens use. Reading {@link Holder#state} makes sure the repositories exist.
 */
public class DaoSupport {

    public static LabelScanRepository labelScanRepository;

    /** Its first use creates the repositories over the app's DAOs. */
    public static final class Holder {
        public static int state;

        static {
            labelScanRepository = new LabelScanRepository(DatabaseHelper.getLabelScanDao());
        }
    }

    /** The greenDAO open helper of the schema (DaoMaster's). */
    public abstract static class OpenHelper extends DaoMaster.OpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name);
        }
    }
}
