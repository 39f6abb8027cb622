/*
 * Wraps each web socket event from the subscribed stream in an OnWebSocket event and passes it to
 * the connection state manager. Stream completion becomes a web socket terminate event, and errors
 * are rethrown. Because onStart is not overridden, DisposableSubscriber's default request applies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.socket

import com.tinder.scarlet.Event
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.internal.connection.Connection
import io.reactivex.subscribers.DisposableSubscriber

class WebSocketEventSubscriber(private val stateManager: Connection.StateManager) : DisposableSubscriber<WebSocket.Event>() {
    override fun onNext(webSocketEvent: WebSocket.Event) {
        stateManager.handleEvent(Event.OnWebSocket.Event(webSocketEvent))
    }

    override fun onComplete() {
        stateManager.handleEvent(Event.OnWebSocket.Terminate)
    }

    override fun onError(throwable: Throwable) {
        throw throwable
    }
}
