package app.net.interceptors;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;

import hx.a0_2;
import hx.f0_2;
import hx.u_2;
import hx.v_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import yv.k_2;

/**
 * Adds app, device, user and locale query parameters and the session headers to each request,
 * and switches between forced cached and revalidated responses.
 */
public final class HeaderInterceptor implements v_2 {

    public final Set<String> forcedCachedUrls;
    public final SharedPreferences prefs;
    public final String appVersion = "2023.2.1";

    public HeaderInterceptor(SharedPreferences prefs, Set<String> forcedCachedUrls) {
        this.forcedCachedUrls = forcedCachedUrls;
        this.prefs = prefs;
    }

    @Override
    public final f0_2 b(mx.f_2 chain) throws IOException {
        a0_2 request = chain.e;

        try {
            u_2.a_2 httpUrl = request.a.g();
            httpUrl.d("app_version", appVersion);
            httpUrl.d("app_platform", "android");
            httpUrl.d("app_phone", Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE + " " + Build.VERSION.RELEASE);
            httpUrl.d("os_version", Build.VERSION.RELEASE);

                // country_code is added only when the request has neither a country nor a
                // non-empty country_code parameter, falling back to the stored country or "us".
                if (request.a.i("country") == null && TextUtils.isEmpty(request.a.i("country_code"))) {
                    String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
                    httpUrl.d("country_code", country);
                }

                long id;
                try {
                    // A non-numeric string value makes parseLong throw into the outer catch, so
                    // the request goes out unmodified.
                    id = prefs.getLong("userId", 0);
                } catch (Exception ex) {
                    // the user id may have been stored as a string
                    id = Long.parseLong(prefs.getString("userId", "0"));
                }
                // 0 means no stored user, so user_id is added only for positive ids.
                if (id > 0) {
                    httpUrl.d("user_id", Long.toString(id));
                }
                httpUrl.d("uuid", CoreApplication.getDeviceUuid(prefs));

                if (TextUtils.isEmpty(request.a.i("language"))) {
                    httpUrl.d("language", SessionManager.getLocaleCode());
                } else {
                    String language = request.a.i("language");
                }
                a0_2.a_2 ab = new a0_2.a_2(request);
                try {
                    // Session headers are skipped for hosts containing s3.amazonaws.com; a failure
                    // while adding them is ignored and the request continues without the rest.
                    if (!request.a.d.contains("s3.amazonaws.com")) {
                        for (Map.Entry<String, String> entry : SessionManager.authHeaders.entrySet()) {
                            ab.a(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (Exception e) {
                }
                String url = request.a.i;
                // Forces a cached response up to 2419200 seconds (28 days) stale and remembers the
                // URL, persisting a copy of the set.
                if (!k_2.x0()) {
                    ab.a("Cache-Control", "public, only-if-cached, max-stale=2419200");
                    forcedCachedUrls.add(url);
                    CoreApplication.instance.getWineListPreferences().edit().putStringSet("forced_cached", new HashSet<>(forcedCachedUrls)).apply();
                } else if (forcedCachedUrls.contains(url)) {
                    forcedCachedUrls.remove(url);
                    CoreApplication.instance.getWineListPreferences().edit().putStringSet("forced_cached", new HashSet<>(forcedCachedUrls)).apply();
                    ab.a("Cache-Control", "max-age=0, private, must-revalidate");
                }

                // The added query parameters take effect only once the rebuilt URL is set on the
                // builder.
                ab.a = httpUrl.e();

                request = ab.b();

            } catch (Exception e) {
                Log.e("a", "Exception: " + e);
            }
        return chain.c(request);
    }
}
