package app.cases

/**
 * A case callback that does nothing with the outcome; it is the content a state.ViewState keeps.
 */
class NoopCaseCallback {

    /** Names one piece of content (the content half of a ViewState.ViewStatePair). */
    class ContentKey

    /** Keeps the value a lifecycle event hands on until it is read. */
    class LifecycleCallbacks {
        @JvmField
        var pendingValue: Any? = null
    }
}
