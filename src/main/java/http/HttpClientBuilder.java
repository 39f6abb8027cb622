package http;

import okhttp3.OkHttpClient;

/**
 * Builds the HTTP client the logging flusher posts its batches with.
 */
public final class HttpClientBuilder {

    public OkHttpClient build() {
        return new OkHttpClient();
    }
}
