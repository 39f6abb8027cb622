/*
 * Removes waiter from owner.waiters while holding owner.lock. The cause is never read, so every
 * call acts the same whatever it receives.
 */
package compose.runtime

import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda

class RemoveWaiterLambda(private val owner: WaiterOwner, private val waiter: CancellableContinuation<Unit>) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
  override fun invoke(cause: Throwable?) {
    synchronized(owner.lock) {
      owner.waiters.remove(waiter)
    }
  }
}
