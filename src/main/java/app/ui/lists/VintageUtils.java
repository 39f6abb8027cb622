package app.ui.lists;

import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Vintage;

/** Binds a vintage into the cached views of a wine row. */
public final class VintageUtils {

    /** How many rows are bound at once at most. */
    public static int count = 3;

    private VintageUtils() {
    }

    /** The views of one wine row. */
    public static final class Binding {
        public TextView name;
        public TextView year;
        public Vintage vintage;
    }

    public static void bind(Vintage vintage, Binding binding) {
        if (binding == null) {
            return;
        }
        binding.vintage = vintage;
        if (vintage == null) {
            return;
        }
        if (binding.name != null) {
            binding.name.setText(vintage.getName());
        }
        if (binding.year != null && vintage.getYear() != null) {
            binding.year.setText(vintage.getYear());
        }
    }
}
