package app.lazy

/**
 * Exposed to Java as a plain static field, and it can be reassigned.
 */
object LazyStore {
    // Composable content that renders nothing.
    @JvmField
    var store: n0.a_2 = cv.g_2.W(-2143581737, { _: r.v_2, _: b4.h_2, _: g0.g_2, _: Int -> }, false)
}
