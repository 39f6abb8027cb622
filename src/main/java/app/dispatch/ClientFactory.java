/*
 * Supplies Uploader instances for the data-transport runtime as a dependency-injection factory.
 * Seven providers are injected; the event clock and uptime clock providers are created in the
 * constructor from the time module's factories. get() resolves all nine providers in a fixed order
 * and passes the values positionally to the Uploader constructor.
 */
package app.dispatch;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Each get() reads every provider again and builds a new Uploader, so no instance is shared between
 * calls.
 */
public final class ClientFactory implements Factory<Uploader> {
    public final Provider<Context> contextProvider;
    /**
     * Field names do not follow the types they hold. storeProvider supplies the BackendRegistry,
     * settingsProvider the EventStore, registryProvider the WorkScheduler and listenerProvider the
     * guard; they are paired by position.
     */
    public final Provider<BackendRegistry> storeProvider;
    public final Provider<EventStore> settingsProvider;
    public final Provider<WorkScheduler> registryProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> listenerProvider;
    /**
     * firstHelperProvider gives the event clock and secondHelperProvider the uptime clock. Both
     * are typed Clock, so swapping them would still compile.
     */
    public final Provider<Clock> firstHelperProvider;
    public final Provider<Clock> secondHelperProvider;
    public final Provider<ClientHealthMetricsStore> sourceProvider;

    public ClientFactory(Provider<Context> contextProvider, Provider<BackendRegistry> storeProvider, Provider<EventStore> settingsProvider, Provider<WorkScheduler> registryProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> listenerProvider, Provider<ClientHealthMetricsStore> sourceProvider) {
        // The clocks are not injected; the time module's factories supply them here, and no caller
        // can replace them.
        TimeModule_EventClockFactory eventDecoder = TimeModule_EventClockFactory.create();
        TimeModule_UptimeClockFactory timeProvider = TimeModule_UptimeClockFactory.create();
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.registryProvider = registryProvider;
        this.executorProvider = executorProvider;
        this.listenerProvider = listenerProvider;
        this.firstHelperProvider = eventDecoder;
        this.secondHelperProvider = timeProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Uploader get() {
        // Each provider is called once per get(), so whether these objects are shared across
        // Uploaders depends on each provider's own scoping.
        Context context = this.contextProvider.get();
        BackendRegistry store = this.storeProvider.get();
        EventStore settings = this.settingsProvider.get();
        WorkScheduler registry = this.registryProvider.get();
        Executor executor = this.executorProvider.get();
        SynchronizationGuard listener = this.listenerProvider.get();
        Clock firstHelper = this.firstHelperProvider.get();
        Clock secondHelper = this.secondHelperProvider.get();
        ClientHealthMetricsStore source = this.sourceProvider.get();
        // The argument order must match the Uploader constructor, which takes two values of type Clock
        // next to each other.
        return new Uploader(context, store, settings, registry, executor, listener, firstHelper, secondHelper, source);
    }
}
