/*
 * Places the floating action menu above a view once that view has been laid out. The menu gets a
 * right margin and a bottom margin equal to the view's height.
 */
package app.campaign2

import android.view.View
import android.widget.FrameLayout
import com.soltator.views.FloatingActionMenu
import soltator.web.app.R
import androidx.appcompat.widget.j_2

class FabMarginListener(private val presenter: ShopAlternativePresenter) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed at once, so the margins are set only on the first layout change.
        v.removeOnLayoutChangeListener(this)

        val fab = presenter.binding.root.findViewById<FloatingActionMenu>(R.id.fab)
        val params =
            fab?.layoutParams as? FrameLayout.LayoutParams

        params?.setMargins(0, 0, j_2.O(12), v.height)
        if (params != null) {
            fab?.layoutParams = params
        }
    }
}
