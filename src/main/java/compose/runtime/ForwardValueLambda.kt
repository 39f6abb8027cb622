/*
 * Offers each value it receives to target, with no check or change.
 */
package compose.runtime

import kotlin.jvm.internal.Lambda

class ForwardValueLambda(private val target: ItemTarget) : Lambda<Unit>(1), Function1<Any, Unit> {

    override operator fun invoke(value: Any) {
        target.offer(value)
    }
}
