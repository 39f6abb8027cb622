/*
 * Rewrites each outgoing request. It appends app, device, country, user, uuid and language query
 * parameters, and adds the session's auth headers for hosts other than S3. It also sets
 * Cache-Control based on connectivity. URLs requested while offline are remembered in
 * forcedCachedUrls and persisted to preferences, so the first online request for one of them
 * forces revalidation. Any failure while rebuilding leaves the original request, which is still
 * sent.
 */
package app.net.interceptors;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import network.NetworkUtils;

/**
 * Adds app, device, user and locale query parameters and the session headers to each request,
 * and switches between forced cached and revalidated responses.
 */
public final class HeaderInterceptor implements Interceptor {

    /**
     * The caller's own set is stored and edited, so changes made here are visible to whoever
     * passed it in.
     */
    public final Set<String> forcedCachedUrls;
    public final SharedPreferences prefs;
    public final String appVersion = "2023.2.1";

    public HeaderInterceptor(SharedPreferences prefs, Set<String> forcedCachedUrls) {
        this.forcedCachedUrls = forcedCachedUrls;
        this.prefs = prefs;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        try {
            HttpUrl.Builder httpUrl = request.url().newBuilder();
            httpUrl.addQueryParameter("app_version", appVersion);
            httpUrl.addQueryParameter("app_platform", "android");
            httpUrl.addQueryParameter("app_phone", Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE + " " + Build.VERSION.RELEASE);
            httpUrl.addQueryParameter("os_version", Build.VERSION.RELEASE);

                // country_code is filled only when the caller gave neither a country nor a
                // non-empty country_code. It falls back to us when no country preference is
                // stored.
                if (request.url().queryParameter("country") == null && TextUtils.isEmpty(request.url().queryParameter("country_code"))) {
                    String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
                    httpUrl.addQueryParameter("country_code", country);
                }

                long id;
                try {
                    id = prefs.getLong("userId", 0);
                } catch (Exception ex) {
                    // the user id may have been stored as a string
                    id = Long.parseLong(prefs.getString("userId", "0"));
                }
                // A missing, zero or negative id adds no user_id parameter.
                if (id > 0) {
                    httpUrl.addQueryParameter("user_id", Long.toString(id));
                }
                httpUrl.addQueryParameter("uuid", CoreApplication.getDeviceUuid(prefs));

                if (TextUtils.isEmpty(request.url().queryParameter("language"))) {
                    httpUrl.addQueryParameter("language", SessionManager.getLocaleCode());
                } else {
                    String language = request.url().queryParameter("language");
                }
                Request.Builder ab = request.newBuilder();
                try {
                    // An exception while adding headers is swallowed, and the request goes out
                    // with whatever headers were added before it.
                    if (!request.url().host().contains("s3.amazonaws.com")) {
                        for (Map.Entry<String, String> entry : SessionManager.authHeaders.entrySet()) {
                            ab.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (Exception e) {
                }
                // The key is the URL before the parameters above are added, so offline and later
                // online requests for the same call match.
                String url = request.url().toString();
                if (!NetworkUtils.isConnected()) {
                    // only-if-cached makes OkHttp answer from the cache, accepting entries up to
                    // 28 days stale (2419200 seconds).
                    ab.addHeader("Cache-Control", "public, only-if-cached, max-stale=2419200");
                    forcedCachedUrls.add(url);
                    CoreApplication.instance.getWineListPreferences().edit().putStringSet("forced_cached", new HashSet<>(forcedCachedUrls)).apply();
                } else if (forcedCachedUrls.contains(url)) {
                    forcedCachedUrls.remove(url);
                    CoreApplication.instance.getWineListPreferences().edit().putStringSet("forced_cached", new HashSet<>(forcedCachedUrls)).apply();
                    // After connectivity returns, max-age=0 with must-revalidate makes the cache
                    // check with the server once for that URL.
                    ab.addHeader("Cache-Control", "max-age=0, private, must-revalidate");
                }

                ab.url(httpUrl.build());

                request = ab.build();

            } catch (Exception e) {
                Log.e("a", "Exception: " + e);
            }
        return chain.proceed(request);
    }
}
