package app.socket

import java.util.concurrent.atomic.AtomicInteger

class LifecycleSubscriber(private val stateManager: pl.b_2.b_3) : kt.a_2<nl.c_2.a_2>() {
    private val demand = AtomicInteger()
    override fun b(lifecycleState: nl.c_2.a_2) {
        val remainingDemand = demand.decrementAndGet()
        // Clamps demand at zero, so items beyond the requested count never leave it negative.
        if (remainingDemand < 0) demand.set(0)
        stateManager.f(nl.b_2.a_2.a_3(lifecycleState))
    }

    override fun c() {
        val s = a.get()
        s.f(1L)
    }

    override fun onComplete() {
        stateManager.f(nl.b_2.a_2.b_3.a)
    }

    override fun onError(throwable: Throwable) {
        // Errors are rethrown, not passed to the state manager.
        throw throwable
    }
}
