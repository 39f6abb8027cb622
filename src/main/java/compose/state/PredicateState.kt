/*
 * Holds an integer in Compose mutable state, starting from the given initial value, and exposes it
 * as a ValueProvider.
 */
package compose.state

import androidx.compose.runtime.mutableStateOf

/**
 * Simple parametrizable value strategy.
 */
class PredicateState(private val predicate: (StateValue) -> Boolean, initialValue: Int) :
    ValueProvider {
    private val state = mutableStateOf(StateValue(initialValue))

    override fun getValue(): Int = state.value.value

}
