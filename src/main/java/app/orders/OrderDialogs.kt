package app.orders

/**
 * The dialogs of an order screen; a state.ViewState is built with one.
 */
class OrderDialogs {

    /** Names one state of the order dialogs (the state half of a ViewState.ViewStatePair). */
    class StateKey
}
