package app.campaign2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.checkout.MultiClickListener
import app.solbenor.ActionClickListener
import com.soltator.views.databinding.PopupWindowAlertBinding
import androidx.fragment.app.FragmentActivity

/**
 * Holds the popup window and its title, body and options; all start null.
 */
class PopupController(
    private val activity: FragmentActivity,
    @JvmField val listener: PopupCloseListener
) {

    interface PopupCloseListener {
        fun onClose()
    }

    interface PopupOptions {

    }

    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var title: String? = null
    @JvmField var body: String? = null
    @JvmField var popupOptions: PopupOptions? = null
    @JvmField var ctaText: String? = null
    @JvmField var onCtaClick: Runnable? = null

    /**
     * Shows the alert at the bottom of the activity: the title (or else the body), a call to action
     * when ctaText is set, and a close button that reports onClose before dismissing.
     */
    fun show() {
        val binding = PopupWindowAlertBinding.inflate(activity.layoutInflater)
        binding.title.text = title ?: body
        binding.action.text = ctaText
        binding.action.visibility = if (ctaText == null) View.GONE else View.VISIBLE
        binding.action.setOnClickListener {
            onCtaClick?.run()
            // With options (the checkout reminder's screen), the action applies the voucher there
            // and dismisses the popup.
            if (popupOptions != null) ActionClickListener(this, 18).onClick(it) else popupWindow?.dismiss()
        }
        binding.close.setOnClickListener(MultiClickListener(this, 18))
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }
}
