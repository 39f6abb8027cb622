/*
 * Adds client_id and client_secret query parameters to the URL of each request passing through it,
 * plus an Accept-Language header holding the current locale's language code, then sends the
 * rebuilt request down the OkHttp chain.
 */
package app.net.interceptors;

import locale.LocaleProvider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class ClientCredentialsInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder httpUrl = request.url().newBuilder();

        Request.Builder ab = request.newBuilder();

        httpUrl.addQueryParameter("client_id", "YOUR_CLIENT_ID");
        httpUrl.addQueryParameter("client_secret", "YOUR_CLIENT_SECRET");

        ab.addHeader("Accept-Language", LocaleProvider.getInstance().getLocale().getLanguage());

        ab.url(httpUrl.build());

        request = ab.build();

        return chain.proceed(request);
    }
}
