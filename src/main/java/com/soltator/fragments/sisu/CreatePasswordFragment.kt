/*
 * Runs the password step of sign-up. The subheader shows the email the viewModel has already
 * validated, and tapping its clickable text or contentView goes back one screen. onCreateView
 * builds the binding by hand from the inflated layout. setUpListeners and onViewCreated read that
 * lateinit binding, so they must run after it is assigned. Continue, from secondaryView or the
 * keyboard action, needs a non-empty password; it stores the password on the shared viewModel and
 * posts UserSignupDetailsFragment to signInState. Each analytics event uses its guest or sign-in
 * variant, chosen by viewModel.isGuest.
 */
package com.soltator.fragments.sisu

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.campaign2.AuthFragmentType
import app.campaign2.DateFormatHelper.hideKeyboard
import app.campaign2.DateFormatHelper.showKeyboard
import app.analytics.EventTracker.EventName.GUEST_PASSWORD_SCREEN_CHANGE_EMAIL
import app.analytics.EventTracker.EventName.GUEST_PASSWORD_SCREEN_CONTINUE_CLICK
import app.analytics.EventTracker.EventName.GUEST_PASSWORD_SCREEN_SHOW
import app.analytics.EventTracker.EventName.SISU_PASSWORD_SCREEN_CHANGE_EMAIL
import app.analytics.EventTracker.EventName.SISU_PASSWORD_SCREEN_CONTINUE_CLICK
import app.analytics.EventTracker.EventName.SISU_PASSWORD_SCREEN_SHOW
import com.soltator.views.ViewUtils as BindingUtils
import app.vintage.model.OnTextClickedListener
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.AnimationUtils
import com.soltator.views.SpannableTextView
import com.soltator.views.designcomponents.CustomTextInputFieldWithError
import com.soltator.views.designcomponents.ErrorMessageType
import ui.binding.ShimmerCardBinding
import soltator.web.app.R

class CreatePasswordFragment : SisuBaseFragment() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    /**
     * Assigned only inside onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShimmerCardBinding

    override fun setUpListeners() {
        with(binding) {
            contentView.setOnClickListener {
                activity?.onBackPressed()
            }
            secondaryView.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    onContinueClicked()
                }
            })
            // Changing the email means going back to the previous screen, so this tap logs its
            // event and then pops the back stack.
            tvSubHeader.addMultiOnTextClickedListener(object : OnTextClickedListener {
                override fun onClick(view: View) {
                    tracker.trackEvent(
                        if (viewModel.isGuest) GUEST_PASSWORD_SCREEN_CHANGE_EMAIL
                        else SISU_PASSWORD_SCREEN_CHANGE_EMAIL
                    )
                    activity?.onBackPressed()
                }
            })
            // Stops the clickable text from showing a coloured highlight while it is pressed.
            tvSubHeader.highlightColor = Color.TRANSPARENT
            // Fills the creating_account_with format string with the validated email from the
            // viewModel.
            tvSubHeader.text = getString(
                R.string.creating_account_with,
                viewModel.getValidatedUserEmail()
            )

            // Any edit clears the field's error, so an error stays visible only until the user
            // types again.
            customViewPassword.binding.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    binding.customViewPassword.removeErrorMessages()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // Every editor action submits, whatever its action id. Returning true consumes the
            // event, so the keyboard does not apply its default action.
            customViewPassword.binding.editText.setOnEditorActionListener { _, _, _ ->
                onContinueClicked()
                true
            }
        }
    }

    /**
     * The click is logged before validation, so a tap that is rejected for an empty password still
     * counts.
     */
    fun onContinueClicked() {
        tracker.trackEvent(
            if (viewModel.isGuest) GUEST_PASSWORD_SCREEN_CONTINUE_CLICK
            else SISU_PASSWORD_SCREEN_CONTINUE_CLICK
        )

        // Only emptiness is checked. A single character passes and moves on to the details step.
        if (binding.customViewPassword.getText().isEmpty()) {
            binding.customViewPassword.enableErrorMessage(
                InputFieldErrorModel(
                    ErrorMessageType.BLOCKER,
                    getString(R.string.remember_password)
                )
            )
        } else {
            viewModel.password = binding.customViewPassword.getText()
            // postValue delivers the new state to observers later on the main thread, so the lines
            // below run before the navigation happens.
            viewModel.signInState.postValue(AuthFragmentType.UserSignupDetailsFragment)
            binding.customViewPassword.clearFocus()
            hideKeyboard(activity, binding.secondaryView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false. The root's layout params come from the
        // container the fragment is placed in.
        val rootView: View =
            inflater.inflate(R.layout.fragment_create_password, null, false)

        // Id of the view that is looked up next; reported when it is missing
        var missingId = R.id.btn_cta
        // Each lookup that fails leaves the block with return@run, so control reaches the throw
        // below with missingId naming that view.
        run {
            val cta = BindingUtils.findChildViewById(R.id.btn_cta, rootView) as Button?
                ?: return@run
            missingId = R.id.custom_view_password
            val customViewPassword = BindingUtils.findChildViewById(
                R.id.custom_view_password,
                rootView
            ) as CustomTextInputFieldWithError? ?: return@run
            missingId = R.id.iv_toolbar_button
            val ivToolbarButton = BindingUtils.findChildViewById(
                R.id.iv_toolbar_button,
                rootView
            ) as AppCompatImageView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = BindingUtils.findChildViewById(R.id.toolbar, rootView) as Toolbar?
                ?: return@run
            missingId = R.id.tv_header
            val tvHeader = BindingUtils.findChildViewById(R.id.tv_header, rootView) as TextView?
                ?: return@run
            missingId = R.id.tv_sub_header
            val tvSubHeader = BindingUtils.findChildViewById(
                R.id.tv_sub_header,
                rootView
            ) as SpannableTextView? ?: return@run
            missingId = R.id.tv_toolbar_title
            val tvToolbarTitle = BindingUtils.findChildViewById(
                R.id.tv_toolbar_title,
                rootView
            ) as TextView? ?: return@run
            // The root is cast to ConstraintLayout, so a different root type in the layout fails
            // here with a ClassCastException.
            binding = ShimmerCardBinding(
                rootView as ConstraintLayout,
                cta,
                customViewPassword,
                ivToolbarButton,
                toolbar,
                tvHeader,
                tvSubHeader,
                tvToolbarTitle
            )
            // The base implementation is called only for its side effects; its return value is
            // ignored in favour of binding.root.
            super.onCreateView(inflater, container, savedInstanceState)
            return binding.root
        }
        // Example: if tv_header is absent, missingId was just set to R.id.tv_header, so the
        // message names a resource of the form package:id/tv_header.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent(
            if (viewModel.isGuest) GUEST_PASSWORD_SCREEN_SHOW
            else SISU_PASSWORD_SCREEN_SHOW
        )
        // Focus is taken at once. Showing the keyboard waits for KEYBOARD_SHOW_DELAY through
        // helper.
        binding.customViewPassword.requestFocus()
        helper.postDelayed({
            showKeyboard(activity, binding.customViewPassword.binding.editText)
        }, AnimationUtils.KEYBOARD_SHOW_DELAY)
    }
}
