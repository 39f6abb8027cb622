package android.support.v4.media;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.WhereCondition;

import app.campaign2.Result;

/**
 * The app's small helpers its build moved out of their callers: DAO configs, query conditions,
 * JSON parsing, preference flags, failed loads and SQL building.
 */
public final class a_2 {
    private a_2() {
    }

    /** A copy of the DAO's config, so the session's DAO gets its own identity scope. */
    public static DaoConfig e(DaoConfig config, DaoConfig source) {
        return source.clone();
    }

    /** The condition "property equals the vintage's id". */
    public static WhereCondition f(Vintage vintage, Property property) {
        return property.eq(vintage.getId());
    }

    /** The JSON text parsed as the class. */
    public static Object g(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** Stores the flag in the preferences. */
    public static void n(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Posts a failed load, with its message and cause, to the live data. */
    @SuppressWarnings("unchecked")
    public static void p(String message, Throwable throwable, MutableLiveData liveData) {
        liveData.postValue(new Result.Failure(message, throwable));
    }

    /** Appends the parts to the builder, in order. */
    public static void q(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1).append(part2).append(part3).append(part4);
    }
}
