/*
 * Supplies WorkInitializer instances as a dependency-injection factory from four injected
 * providers: executor, event store, work scheduler and synchronization guard. get() resolves each
 * provider and hands the values to the library's own factory method.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each get() reads all four providers again and returns a new WorkInitializer, with arguments in constructor
 * order.
 */
public final class TaskFactory implements Factory<WorkInitializer> {
    public final Provider<Executor> executorProvider;
    /**
     * As in the other factory, names follow position rather than type: settingsProvider supplies
     * the EventStore, registryProvider the WorkScheduler and listenerProvider the guard.
     */
    public final Provider<EventStore> settingsProvider;
    public final Provider<WorkScheduler> registryProvider;
    public final Provider<SynchronizationGuard> listenerProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public TaskFactory(Provider<Executor> executorProvider, Provider<EventStore> settingsProvider, Provider<WorkScheduler> registryProvider, Provider<SynchronizationGuard> listenerProvider) {
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.registryProvider = registryProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final WorkInitializer get() {
        // Each provider is called once per get(), in the order newInstance expects its arguments.
        Executor executor = this.executorProvider.get();
        EventStore settings = this.settingsProvider.get();
        WorkScheduler registry = this.registryProvider.get();
        SynchronizationGuard listener = this.listenerProvider.get();
        // WorkInitializer's constructor is package-private; the library's factory builds it.
        return WorkInitializer_Factory.newInstance(executor, settings, registry, listener);
    }
}
