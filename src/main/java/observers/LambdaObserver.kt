package observers

import androidx.lifecycle.Observer

/** Hands each value of the live data to the block (the kind says which screen's block it is). */
class LambdaObserver(private val block: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
