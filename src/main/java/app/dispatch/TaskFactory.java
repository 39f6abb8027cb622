package app.dispatch;

import java.util.concurrent.Executor;

/**
 * Each get() reads all four providers again and returns a new m_2, with arguments in constructor
 * order.
 */
public final class TaskFactory implements x6.b_2 {
    public final iv.a_2<Executor> executorProvider;
    public final iv.a_2<c7.d_2> settingsProvider;
    public final iv.a_2<o_2> registryProvider;
    public final iv.a_2<d7.b_2> listenerProvider;

    public TaskFactory(iv.a_2 executorProvider, iv.a_2 settingsProvider, a7.g_2 registryProvider, iv.a_2 listenerProvider) {
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.registryProvider = registryProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        c7.d_2 settings = this.settingsProvider.get();
        o_2 registry = this.registryProvider.get();
        d7.b_2 listener = this.listenerProvider.get();
        return new m_2(executor, settings, registry, listener);
    }
}
