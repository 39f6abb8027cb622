package entrypoints;

import android.content.SharedPreferences;

/**
 * Entry point to the application's preferences (the "wine_list" file).
 */
public interface PreferencesComponent {
    SharedPreferences sharedPreferences();

    SharedPreferences getPreferences();

    SharedPreferences preferences();
}
