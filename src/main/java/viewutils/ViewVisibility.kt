package viewutils

import android.view.View

/**
 * Visibility changes the screens make by name.
 */
object ViewVisibility {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
