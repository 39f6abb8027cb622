/*
 * Inflates the terms dialog layout by hand, checks each required child view in a fixed order,
 * builds the view binding from them and then wires the two buttons. The accept button forwards to
 * the optional listener, while the close button dismisses the dialog directly, so Listener.close
 * is not called from this class. If any child is missing, the method throws, naming the first
 * absent id.
 */
package com.soltator.dialogfragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.soltator.views.databinding.TermsAndConditionsDialogFragmentBinding
import soltator.web.app.R

class TermsAndConditionsDialogFragment : DialogFragment() {
    lateinit var binding: TermsAndConditionsDialogFragmentBinding
    /**
     * Nullable, so tapping accept does nothing when no listener is set; this class never dismisses
     * on accept.
     */
    var listener: Listener? = null

    companion object {
        const val DEFAULT_THEME = 0
    }

    interface Listener {
        fun close()

        fun onAccept()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.terms_and_conditions_dialog_fragment, null, false)
        // id of the view currently being looked up, reported if it is missing
        var missingId = R.id.btn_change_account
        val btnChangeAccount = ViewBindings.findChildViewById<Button>(view, R.id.btn_change_account)
        if (btnChangeAccount != null) {
            // Each lookup sets missingId before it runs; for example, if tv_msg is absent, the
            // exception names tv_msg.
            missingId = R.id.btn_close
            val btnClose = ViewBindings.findChildViewById<Button>(view, R.id.btn_close)
            if (btnClose != null) {
                // This cast fails with ClassCastException if the inflated root is not a
                // ConstraintLayout, before the remaining children are checked.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.tv_msg
                    val tvMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg)
                    if (tvMsg != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The root layout is passed twice, once as the binding root and once
                            // as its rootLayout field.
                            binding = TermsAndConditionsDialogFragmentBinding(rootLayout, btnChangeAccount, btnClose, rootLayout, divider, tvMsg, tvTitle)
                            // A transparent window background keeps the default dialog background
                            // from showing behind the layout.
                            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            (binding.rootLayout as ConstraintLayout).clipToOutline = true
                            (binding.btnChangeAccount as Button).setOnClickListener { _ -> listener?.onAccept() }
                            (binding.btnClose as Button).setOnClickListener { _ -> dialog?.dismiss() }

                            return binding.root
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
