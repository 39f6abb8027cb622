package api;

import android.content.SharedPreferences;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Entry point to the REST interface, the preferences and the DAO session.
 */
public interface ApiComponent {
    SoltatorGoRestInterface getApiService();

    SharedPreferences getSharedPreferences();

    DaoSession database();
}
