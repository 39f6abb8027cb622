/*
 * Function description that adds infix, inline, operator, suspend and external flags to KCallable.
 */
package reflect

import kotlin.reflect.KCallable

interface FunctionMetadata<out R> : KCallable<R>, Function<R>  {
    val isInfix: Boolean
    val isInline: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
    val isExternal: Boolean
}
