package app.api2;

import app.http.HttpClient;

/**
 * Entry point to the application's HTTP client.
 */
public interface NetworkComponent {
    HttpClient httpClient();
}
