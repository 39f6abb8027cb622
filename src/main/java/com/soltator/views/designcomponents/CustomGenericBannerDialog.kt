package com.soltator.views.designcomponents

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.soltator.views.R
import com.soltator.views.Util
import com.soltator.views.databinding.CustomGenericErrorDialogBinding
import handlers.DelayedHandler

/**
 * Custom Banner Dialog
 * This dialog is a helper class added to show messages to users at the top of the screen.
 *
 * It can be called from any of the activities. It should be used like a snackbar which auto dismisses,
 * but has a custom design specific to its level.
 */

class CustomGenericBannerDialog(
    private val ctx: Context,
    val message: String,
    val level: BannerLevel
) :
    Dialog(ctx) {

    companion object {
        const val HORIZONTAL_MARGIN = 20
        const val TOP_MARGIN = 48f

        @JvmStatic fun dismissOnCloseClick(bannerDialog: CustomGenericBannerDialog, view: View) {
            bannerDialog.dismiss()
        }

        @JvmStatic fun dismissIfActive(bannerDialog: CustomGenericBannerDialog) {
            // Dismiss only if the activity context is active.
            if (bannerDialog.isShowing && !(bannerDialog.ctx as Activity).isDestroyed && !(bannerDialog.ctx as Activity).isFinishing) {
                bannerDialog.dismiss()
            }
        }
    }

    private lateinit var binding: CustomGenericErrorDialogBinding

    private val weakHandler = DelayedHandler()

    private fun initUIBasedOnLevel(level: BannerLevel) {
        when (level) {
            BannerLevel.ERROR -> {
                //Do nothing, we show error view by default.
            }

            BannerLevel.INFO -> {
                binding.apply {
                    clParent.backgroundTintList =
                        ctx.getColorStateList(R.color.surface_info)
                    ivError.backgroundTintList =
                        ctx.getColorStateList(R.color.grapevine_247)
                    ibClose.visibility = View.GONE
                }
            }
        }
    }

    /**
     * On back press, pass it on to the activity for errors; otherwise dismiss the dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With setCancelable(false) the base call does not cancel the dialog, so the branch below
        // decides what back does.
        super.onBackPressed()
        if (ctx is Activity && level == BannerLevel.ERROR) {
            ctx.onBackPressed()
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = CustomGenericErrorDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back and outside touches cannot cancel. The banner closes through the close button, the
        // back handling below or the timer.
        setCancelable(false)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Touches outside the banner go to the window behind, so the screen stays usable, as with
        // a snackbar.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window?.attributes?.windowAnimations = R.style.ErrorDialogAnimation
        // The inset applies to all four sides in raw pixels, whereas the top offset below is
        // converted from dp.
        window?.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT), HORIZONTAL_MARGIN
            )
        )
        window?.attributes?.apply {
            this.gravity = Gravity.TOP
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            this.y = Util.dpToPx(ctx, TOP_MARGIN)
        }?.also { window?.attributes = it }
        binding.apply {
            tvMessage.text = message
            ibClose.setOnClickListener { dismissOnCloseClick(this@CustomGenericBannerDialog, it) }
        }
        // Needs binding, which is set above.
        initUIBasedOnLevel(level)
        // Closes the banner on its own after 5000 ms.
        weakHandler.postDelayed({ dismissIfActive(this@CustomGenericBannerDialog) }, 5000)
    }

    override fun onStop() {
        super.onStop()
        dismiss()
    }

    enum class BannerLevel {
        INFO, ERROR
    }
}
