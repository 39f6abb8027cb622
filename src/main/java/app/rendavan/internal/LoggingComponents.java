// Stands in for the Salesforce service SDK's live-agent logging components (storage, persister,
// connectivity tracking and the Gson used for events), as RendaVanLoggingService builds them.
package app.rendavan.internal;

import com.google.gson.GsonBuilder;
import com.salesforce.android.service.common.liveagentlogging.internal.service.RendaVanLoggingService;
import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;

import app.sybero.RendaVanConfig;
import core.LoggingSerializerSettings;
import storage.EventPersister;
import storage.EventStorage;

/**
 * Holds the parts of a logging setup, taken from a filled Builder. The event storage is built here
 * from the builder's storageBuilder, and the other parts are copied from the builder as they are.
 */
public final class LoggingComponents {

    public final RendaVanLoggingService service;
    public final RendaVanConfig configuration;
    public final LoggingSerializerSettings serializerSettings;
    public final EventStorage storage;
    public final GsonBuilder gsonBuilder;

    public LoggingComponents(Builder builder) {
        this.service = builder.service;
        this.configuration = builder.configuration;
        this.serializerSettings = builder.serializerSettings;
        // The only part created here rather than copied; the storage builder is passed to
        // EventStorage unchecked.
        this.storage = new EventStorage(builder.storageBuilder);
        this.gsonBuilder = builder.gsonBuilder;
    }

    /**
     * A mutable holder whose fields are assigned one by one before new LoggingComponents(builder)
     * reads them.
     */
    public static final class Builder {
        public RendaVanLoggingService service;
        public RendaVanConfig configuration;
        public LoggingSerializerSettings serializerSettings;
        /**
         * Read once by the constructor, so changing it afterwards does not affect an already built
         * LoggingComponents.
         */
        public EventStorage.Builder storageBuilder;
        public EventPersister.Builder persisterBuilder;
        public ConnectivityTracker.b_2 connectivityTrackerBuilder;
        public GsonBuilder gsonBuilder;
    }
}
