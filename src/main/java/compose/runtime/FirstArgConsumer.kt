/*
 * Passes only the first argument to action and ignores the Unit.
 */
package compose.runtime

import kotlin.jvm.internal.Lambda

class FirstArgConsumer(private val action: (Any?) -> Unit) : Lambda<Unit>(2), Function2<Any?, Unit, Unit>
{
    override fun invoke(value: Any?, unit: Unit) {
        action(value)
    }
}
