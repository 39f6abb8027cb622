/*
 * Keeps one shared composable lambda in a mutable static field; it takes two arguments, a Composer
 * and an Int, and does nothing with any of them.
 */
package app.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object LazyStore {
    // Composable content that renders nothing.
    @JvmField
    var store: ComposableLambda = composableLambdaInstance(-2143581737, false, { _: Any?, _: Any?, _: Composer, _: Int -> })
}
