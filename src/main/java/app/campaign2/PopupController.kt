package app.campaign2

import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity

/**
 * Holds the popup window and its title, subtitle and options; all start null.
 */
class PopupController(
    private val activity: FragmentActivity,
    private val closeListener: PopupCloseListener
) {

    interface PopupCloseListener {
        fun onClose()
    }

    interface PopupOptions {

    }

    private var popupWindow: PopupWindow? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var popupOptions: PopupOptions? = null
}
