/*
 * Property description that can also be called as a one-argument function of its receiver.
 */
package reflect

import kotlin.reflect.KProperty

interface PropertyMetadata <T, out V> : KProperty<V>, Function1<T, V> {
    val propertyGetter: Getter<T, V>

    interface Getter<T, out V> : FunctionMetadata<V>, Function1<T, V>

    fun get(instance: T): V
}
