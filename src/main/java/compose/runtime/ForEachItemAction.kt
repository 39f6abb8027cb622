/*
 * Each call adds every element of items to target, in iteration order.
 */
package compose.runtime

import kotlin.jvm.internal.Lambda

class ForEachItemAction(
    private val target: ItemTarget,
    private val items: Iterable<Any?>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        for (item in items) target.add(item)
    }
}
