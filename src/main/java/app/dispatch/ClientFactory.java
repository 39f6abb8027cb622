package app.dispatch;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Each get() reads every provider again and builds a new k_2, so no instance is shared between
 * calls.
 */
public final class ClientFactory implements x6.b_2 {
    public final iv.a_2<Context> contextProvider;
    public final iv.a_2<w6.e_2> storeProvider;
    public final iv.a_2<c7.d_2> settingsProvider;
    public final iv.a_2<o_2> registryProvider;
    public final iv.a_2<Executor> executorProvider;
    public final iv.a_2<d7.b_2> listenerProvider;
    public final iv.a_2<e7.a_2> firstHelperProvider;
    public final iv.a_2<e7.a_2> secondHelperProvider;
    public final iv.a_2<c7.c_2> sourceProvider;

    public ClientFactory(iv.a_2 contextProvider, iv.a_2 storeProvider, iv.a_2 settingsProvider, a7.g_2 registryProvider, iv.a_2 executorProvider, iv.a_2 listenerProvider, iv.a_2 sourceProvider) {
        // The two helper providers are fixed to these instances and cannot be supplied through the
        // constructor.
        e7.b_2 eventDecoder = e7.b_2.a_2.a;
        e7.c_2 timeProvider = e7.c_2.a_2.a;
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
    public final Object get() {
        Context context = this.contextProvider.get();
        w6.e_2 store = this.storeProvider.get();
        c7.d_2 settings = this.settingsProvider.get();
        o_2 registry = this.registryProvider.get();
        Executor executor = this.executorProvider.get();
        d7.b_2 listener = this.listenerProvider.get();
        e7.a_2 firstHelper = this.firstHelperProvider.get();
        e7.a_2 secondHelper = this.secondHelperProvider.get();
        c7.c_2 source = this.sourceProvider.get();
        // The argument order must match the k_2 constructor, which takes two values of type e7.a_2
        // next to each other.
        return new k_2(context, store, settings, registry, executor, listener, firstHelper, secondHelper, source);
    }
}
