package state

import app.cases.NoopCaseCallback
import app.orders.OrderDialogs

// Only the content is kept; orderDialogs is accepted but not stored.
class ViewState(orderDialogs: OrderDialogs, val content: NoopCaseCallback) {

    /**
     * Holds one state key and one content key, and both are non-null.
     */
    class ViewStatePair(val stateKey: OrderDialogs.StateKey, val contentKey: NoopCaseCallback.ContentKey)
}
