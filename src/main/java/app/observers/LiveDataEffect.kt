/*
 * A DisposableEffect body that mirrors a LiveData into a Compose MutableState. It observes with
 * the given lifecycle owner and writes each emitted value into the state. It returns a disposable
 * that detaches the observer again.
 */
package app.observers

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataEffect(
    private val liveData: LiveData<Any?>,
    private val owner: LifecycleOwner,
    private val callback: MutableState<Any?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val state = callback
        val observer = Observer<Any?> { value -> state.value = value }
        liveData.observe(owner, observer)

        // The same observer instance must be passed, because removeObserver only removes the exact
        // object that was registered.
        return LiveDataDisposable(liveData, observer)
    }
}
