/*
 * Shows a confirmation dialog telling the user they are signed in with one email and asking
 * whether to switch to another. Both addresses come from the fragment arguments under
 * OLD_EMAIL_KEY and NEW_EMAIL_KEY. The primary button calls the callback that the caller set, and
 * the secondary one just closes the dialog.
 */
package com.soltator.dialogfragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ui.binding.ConstraintTextBinding
import soltator.web.app.R

class ChangeAccountDialogFragment : DialogFragment() {
    lateinit var binding: ConstraintTextBinding
    var callback: ChangeAccountCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConstraintTextBinding.bind(layoutInflater.inflate(R.layout.change_account_dialog_fragment, null, false))
        // The transparent window background, together with clipping to the root's outline, lets
        // the layout's own shape form the dialog's edge.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.getRoot().setClipToOutline(true)
        binding.hintView.text = getString(R.string.you_re_already_logged_in_with_email,
            arguments?.getString(OLD_EMAIL_KEY))
        (binding.descriptionView as TextView).text = getString(R.string.would_you_like_to_log_out_and_log_in_with_email_instead,
            arguments?.getString(NEW_EMAIL_KEY))
        binding.secondaryButton.setOnClickListener {
            this.dismiss()
        }
        // The callback runs before dismiss, and a null callback means the button only closes the
        // dialog.
        binding.primaryButton.setOnClickListener {
            callback?.onChangeClicked()
            this.dismiss()
        }
        return binding.getRoot()
    }

    interface ChangeAccountCallback {
        fun onChangeClicked()
    }

    companion object {
        const val OLD_EMAIL_KEY = "OLD_EMAIL_KEY"
        const val NEW_EMAIL_KEY = "NEW_EMAIL_KEY"
        const val REQUEST_CODE = 0
    }
}
