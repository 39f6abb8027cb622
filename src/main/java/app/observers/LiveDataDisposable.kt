/*
 * Removes the given observer from its LiveData when the Compose effect that added it leaves
 * composition.
 */
package app.observers

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataDisposable(
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>
) : DisposableEffectResult {

    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
