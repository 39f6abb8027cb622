/*
 * Feeds lifecycle states into a connection state manager one item at a time. onStart requests the
 * first state. onNext forwards each state as a state-change event and then asks for the next one.
 * When the lifecycle stream completes, that becomes a terminate event, and errors are rethrown
 * rather than handled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.socket

import com.tinder.scarlet.Event
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.internal.connection.Connection
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.atomic.AtomicInteger

class LifecycleSubscriber(private val stateManager: Connection.StateManager) : DisposableSubscriber<Lifecycle.State>() {
    private val demand = AtomicInteger()
    override fun onNext(lifecycleState: Lifecycle.State) {
        val remainingDemand = demand.decrementAndGet()
        // The counter is clamped so it does not stay below zero: starting from 0 it drops to -1,
        // is reset to 0, and rises to 1 after the event.
        if (remainingDemand < 0) demand.set(0)
        stateManager.handleEvent(Event.OnLifecycle.StateChange(lifecycleState))
        // Raises demand again, so the lifecycle's next state is delivered as well.
        demand.incrementAndGet()
        // Asks upstream for exactly one more state, so each state is handled before the next is
        // delivered.
        request(1L)
    }

    override fun onStart() {
        request(1L)
    }

    override fun onComplete() {
        stateManager.handleEvent(Event.OnLifecycle.Terminate)
    }

    override fun onError(throwable: Throwable) {
        throw throwable
    }
}
