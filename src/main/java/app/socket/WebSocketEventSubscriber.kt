package app.socket

import nl.m_2

class WebSocketEventSubscriber(private val stateManager: pl.b_2.b_3) : kt.a_2<m_2.a_2>() {
    /**
     * Each event is wrapped and forwarded; completion posts its own distinct state.
     */
    override fun b(webSocketEvent: m_2.a_2) {
        stateManager.f(nl.b_2.d_2.a_2(webSocketEvent))
    }

    override fun onComplete() {
        stateManager.f(nl.b_2.d_2.b_3.a)
    }

    override fun onError(throwable: Throwable) {
        throw throwable
    }
}
