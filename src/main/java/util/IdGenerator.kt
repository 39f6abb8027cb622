package util

import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out ids unique within the process, for list items that need a stable id.
 */
object IdGenerator {
    private val lastId = AtomicLong()

    @JvmStatic
    fun nextId(): Long = lastId.incrementAndGet()
}
