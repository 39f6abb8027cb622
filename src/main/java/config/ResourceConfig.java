package config;

/**
 * How resource requests are made: connection and read timeouts, in milliseconds.
 */
public final class ResourceConfig {
    public long connectionTimeout;
    public long readTimeout;

    public ResourceConfig(long connectionTimeout, long readTimeout) {
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }
}
