/*
 * Turns every Long emitted by the subscribed stream into a retry event on the connection state
 * manager. The emitted values themselves are ignored, completion does nothing, and errors are
 * rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.socket

import com.tinder.scarlet.Event
import com.tinder.scarlet.internal.connection.Connection
import io.reactivex.subscribers.DisposableSubscriber

class StateSubscriber(private val stateManager: Connection.StateManager) : DisposableSubscriber<Long>() {
    override fun onNext(aLong: Long) {
        stateManager.handleEvent(Event.OnRetry)
    }

    override fun onError(throwable: Throwable) {
        throw throwable
    }

    override fun onComplete() {}
}
