package compose.state

/**
 * One value held by a [PredicateState].
 */
class StateValue(val value: Int)
