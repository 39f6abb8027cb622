package app.cases

/**
 * A case callback that does nothing with the outcome; it is the content a state.ViewState keeps.
 */
class NoopCaseCallback {

    /** Names one piece of content (the content half of a ViewState.ViewStatePair). */
    class ContentKey
}
