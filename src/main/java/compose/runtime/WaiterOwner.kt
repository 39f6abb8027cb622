package compose.runtime

import kotlinx.coroutines.CancellableContinuation

/**
 * Keeps the continuations waiting on it, guarded by [lock].
 */
interface WaiterOwner {
    val lock: Any
    val waiters: MutableList<CancellableContinuation<Unit>>
}
