package app.socket

class StateSubscriber(private val stateManager: pl.b_2.b_3) : kt.a_2<Long>() {
    override fun b(aLong: Long) {
        // The emitted value is ignored; every item posts the same state.
        stateManager.f(nl.b_2.b_3.a)
    }

    override fun onError(throwable: Throwable) {
        throw throwable
    }

    override fun onComplete() {}
}
