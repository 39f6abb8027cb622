package app.api2;

import okhttp3.OkHttpClient;

/**
 * Entry point to the application's HTTP client.
 */
public interface NetworkComponent {
    OkHttpClient httpClient();
}
