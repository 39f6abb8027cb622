package core;

/**
 * Settings the logging service's event serializers use: the endpoint the events are sent to.
 */
public final class LoggingSerializerSettings {

    public final String endpoint;

    public LoggingSerializerSettings(Builder builder) {
        this.endpoint = builder.endpoint;
    }

    public static final class Builder {
        public String endpoint;
    }
}
