/*
 * Shows a bottom sheet with a title, an optional message and sub-message, a primary button and an
 * optional underlined button, all filled from strings that newInstance stores in the fragment's
 * arguments. setViews reads those arguments when the view is created and hides every part whose
 * text is null or empty. Button taps and cancellation are reported to an IHelper, which the caller
 * must supply through setListener before the sheet can be tapped or cancelled.
 */
package com.soltator.views.designcomponents

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soltator.views.R
import com.soltator.views.databinding.CustomGenericBottomSheetBinding

class CustomGenericBottomSheetDialogFragment(
) : BottomSheetDialogFragment() {

    companion object {
        val TAG = "CustomGenericBottomSheetDialogFragment"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val MESSAGE_KEY = "MESSAGE_KEY"
        private const val SUB_MESSAGE_KEY = "SUB_MESSAGE_KEY"
        private const val CTA_TEXT_KEY = "CTA_TEXT_KEY"
        private const val UNDERLINED_CTA_TEXT_KEY = "UNDERLINED_CTA_TEXT_KEY"

        /**
         * Create a generic bottom sheet dialog fragment.
         * @param title title of the dialog
         * @param message message to show as description under the title
         * @param subMessage optional second description to show below description
         * @param ctaText primary CTA at the bottom
         * @param underlinedCtaText optional secondary ctaText to show below the primary CTA.
         */
        fun newInstance(
            title: String,
            message: String? = null,
            subMessage: String? = null,
            ctaText: String,
            underlinedCtaText: String? = null
        ): CustomGenericBottomSheetDialogFragment {
            val bottomSheet = CustomGenericBottomSheetDialogFragment()
            // Storing the strings in arguments rather than in fields lets setViews read them back
            // later; optional values left null stay null and later hide their views.
            val args = Bundle()
            args.putString(TITLE_KEY, title)
            args.putString(MESSAGE_KEY, message)
            args.putString(SUB_MESSAGE_KEY, subMessage)
            args.putString(CTA_TEXT_KEY, ctaText)
            args.putString(UNDERLINED_CTA_TEXT_KEY, underlinedCtaText)
            bottomSheet.arguments = args
            return bottomSheet
        }

        /** The primary CTA of a sheet was tapped: the sheet closes, then its listener is told. */
        @JvmStatic
        fun dismissAndNotifyCta(sheet: CustomGenericBottomSheetDialogFragment, view: View?) {
            // Dismisses first, then notifies; iHelper is lateinit, so calling this before
            // setListener throws.
            sheet.dismiss()
            sheet.iHelper.onCtaClick()
        }

        /** The underlined CTA of a sheet was tapped: the sheet closes, then its listener is told. */
        @JvmStatic
        fun dismissAndNotifyUnderlinedCta(sheet: CustomGenericBottomSheetDialogFragment, view: View?) {
            sheet.dismiss()
            sheet.iHelper.onUnderlinedCtaClick()
        }
    }

    private lateinit var binding: CustomGenericBottomSheetBinding
    /**
     * Set only through setListener; every click handler and onCancel reads it, so it must be
     * assigned before the sheet is shown.
     */
    private lateinit var iHelper: IHelper

    /**
     * Only onCtaClick must be implemented; the other two callbacks default to doing nothing.
     */
    interface IHelper {
        fun onCtaClick()
        fun onDismissed() {
            //default empty implementation
        }

        fun onUnderlinedCtaClick() {
            //default empty implementation
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomGenericBottomSheetBinding.inflate(layoutInflater)
        setViews()
        return binding.root
    }

    private fun setViews() {
        binding.tvTitle.text = arguments?.getString(TITLE_KEY)
        // TextUtils.isEmpty is true for both null and "", so either one hides the message view.
        if (!TextUtils.isEmpty(arguments?.getString(MESSAGE_KEY))) {
            binding.tvMessage.text = arguments?.getString(MESSAGE_KEY)
        } else {
            binding.tvMessage.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(arguments?.getString(SUB_MESSAGE_KEY))) {
            binding.tvSubMessage.text = arguments?.getString(SUB_MESSAGE_KEY)
        } else {
            binding.tvSubMessage.visibility = View.GONE
        }

        // ctaText is non-null in newInstance, but an empty string still hides the button and
        // leaves it without a click handler.
        if (!TextUtils.isEmpty(arguments?.getString(CTA_TEXT_KEY))) {
            binding.btnCta.text = arguments?.getString(CTA_TEXT_KEY)
            binding.btnCta.setOnClickListener {
                dismiss()
                iHelper.onCtaClick()
            }
        } else {
            binding.btnCta.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(arguments?.getString(UNDERLINED_CTA_TEXT_KEY))) {
            binding.btnUnderlinedCta.apply {
                // The or keeps the button's existing paint flags and only adds underlining.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = arguments?.getString(UNDERLINED_CTA_TEXT_KEY)
                setOnClickListener {
                    dismiss()
                    iHelper.onUnderlinedCtaClick()
                }
            }
        } else {
            binding.btnUnderlinedCta.visibility = View.GONE
        }
    }

    fun setListener(iHelper: IHelper) {
        this.iHelper = iHelper
    }

    /**
     * Runs when the sheet is cancelled, for example by a back press or an outside tap, and not
     * after dismiss() from the buttons, so onDismissed reports cancellation only.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        iHelper.onDismissed()
    }
}
