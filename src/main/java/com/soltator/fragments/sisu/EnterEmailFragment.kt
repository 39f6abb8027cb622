/*
 * Collects the email for sign-in or sign-up and decides how the flow continues. onViewCreated logs
 * the show event and focuses the field. When SmartLockManager returns an intent, it also opens a
 * hint picker, and hintLauncher writes the chosen address into the field. submitEmail checks the
 * address format. It sends an address equal to the already validated one straight to launchSiSu;
 * otherwise it runs checkEmail on the IO dispatcher. observeViewModel mirrors the viewModel's
 * email, error and loading LiveData into the field and the CTA button.
 */
package com.soltator.fragments.sisu

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.campaign2.SmartLockManager
import app.campaign2.DateFormatHelper.hideKeyboard
import app.campaign2.ColorUtils.isStringEmail
import app.analytics.EventTracker.EventName.GUEST_EMAIL_SCREEN_CONTINUE_CLICK
import app.analytics.EventTracker.EventName.GUEST_EMAIL_SCREEN_SHOW
import app.analytics.EventTracker.EventName.GUEST_EMAIL_SCREEN_VALIDATION_SENT
import app.analytics.EventTracker.EventName.SISU_EMAIL_SCREEN_CONTINUE_CLICK
import app.analytics.EventTracker.EventName.SISU_EMAIL_SCREEN_SHOW
import app.analytics.EventTracker.EventName.SISU_EMAIL_SCREEN_VALIDATION_SENT
import com.soltator.views.ViewUtils as BindingUtils
import app.views.binding.ChipFilterBinding
import app.views.binding.CtaButtonBinding
import com.google.android.gms.auth.api.credentials.Credential
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.CustomTextInputFieldWithError
import com.soltator.views.designcomponents.ErrorMessageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import soltator.web.app.R

class EnterEmailFragment : SisuBaseFragment() {

    /**
     * Assigned only inside onCreateView; observers, listeners and setCtaLoading all read it and
     * fail if it is still unset.
     */
    lateinit var binding: ChipFilterBinding

    // Receives the address picked in the hint selector
    val hintLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result is read only on RESULT_OK. The picked address is the id of the
                // Credential stored under EXTRA_KEY.
                val credential = result.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                binding.customViewEmail.setText(credential?.id.toString())
            }
        }

    /**
     * Observers are tied to viewLifecycleOwner, so this must be called while the view exists; they
     * stop receiving values once the view is destroyed.
     */
    override fun observeViewModel() {
        with(viewModel) {
            email.observe(viewLifecycleOwner, Observer {
                binding.customViewEmail.setText(it)
            })

            // The error model is copied field by field, keeping its type, text and
            // clickable-pattern settings.
            emailFieldError.observe(viewLifecycleOwner, Observer {
                binding.customViewEmail.enableErrorMessage(
                    InputFieldErrorModel(
                        it.errorMessageType,
                        it.errorString,
                        it.errorClickable,
                        it.clickablePatternType
                    )
                )
            })

            // True shows the spinner and false restores the button text; both call the same helper
            // with the state passed through.
            loading.observe(viewLifecycleOwner, Observer { state ->
                if (state) {
                    setCtaLoading(
                        this@EnterEmailFragment,
                        true,
                        binding.layoutCta.btnCta
                    )
                } else {
                    setCtaLoading(
                        this@EnterEmailFragment,
                        false,
                        binding.layoutCta.btnCta
                    )
                }
            })
        }
    }

    companion object {
        const val UNUSED_INDEX = 0

        /**
         * Reads the progress indicator from the fragment's binding, so the fragment must already
         * have created its view. Clearing the button text leaves only the spinner visible while
         * loading.
         */
        @JvmStatic
        fun setCtaLoading(fragment: EnterEmailFragment, loading: Boolean, cta: Button) {
            if (loading) {
                cta.text = ""
                fragment.binding.layoutCta.progressIndicator.visibility = View.VISIBLE
            } else {
                cta.text = fragment.getString(R.string.continue_button)
                fragment.binding.layoutCta.progressIndicator.visibility = View.GONE
            }
        }
    }

    override fun setUpListeners() {
        with(binding) {
            ivToolbarButton.setOnClickListener {
                activity?.onBackPressed()
            }

            layoutCta.btnCta.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    submitEmail()
                }
            })

            // Editing clears the field error, including an error set by emailFieldError from the
            // viewModel.
            customViewEmail.binding.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    binding.customViewEmail.removeErrorMessages()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // Every IME action submits and is consumed by returning true.
            customViewEmail.binding.editText.setOnEditorActionListener { _, _, _ ->
                submitEmail()
                true
            }
        }
    }

    /**
     * Reached from the CTA button and the keyboard action; the click event is logged before the
     * format check.
     */
    fun submitEmail() {
        tracker.trackEvent(
            if (viewModel.isGuest) GUEST_EMAIL_SCREEN_CONTINUE_CLICK
            else SISU_EMAIL_SCREEN_CONTINUE_CLICK
        )
        // Holds whether the text passed isStringEmail, not the address itself; an invalid address
        // shows a blocker error and stops here.
        val email = if (isStringEmail(binding.customViewEmail.getText())) {
            binding.customViewEmail.removeErrorMessages()
            true
        } else {
            binding.customViewEmail.enableErrorMessage(
                InputFieldErrorModel(
                    errorMessageType = ErrorMessageType.BLOCKER,
                    errorString = getString(R.string.invalid_email_error)
                )
            )
            false
        }

        if (email) {
            // Sends the typed address to analytics as the value of "Email address".
            tracker.trackEvent(
                if (viewModel.isGuest) GUEST_EMAIL_SCREEN_VALIDATION_SENT
                else SISU_EMAIL_SCREEN_VALIDATION_SENT,
                "Email address",
                binding.customViewEmail.getText()
            )

            val emailText = binding.customViewEmail.getText()
            viewModel.setLoading(true)
            val checkedEmail = viewModel.getValidatedUserEmail()
            // An address that was already checked is not looked up again
            if (checkedEmail != null && emailText == checkedEmail) {
                viewModel.launchSiSu(emailText)
            } else {
                // checkEmail runs on an IO thread inside viewModelScope, so it is cancelled when
                // the viewModel is cleared, not when this fragment goes away.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.checkEmail(emailText)
                }
            }
            // The keyboard is hidden and focus cleared on both paths, right after the lookup
            // starts.
            hideKeyboard(activity, binding.layoutCta.btnCta)
            binding.customViewEmail.clearFocus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the container passed in is not used to attach the view.
        val rootView: View =
            inflater.inflate(R.layout.fragment_enter_email, null, false)

        // Id of the view that is looked up next; reported when it is missing
        var missingId = R.id.custom_view_email
        // A failed lookup jumps out through return@run to the throw, reporting the id stored in
        // missingId.
        run {
            val customViewEmail = BindingUtils.findChildViewById(
                R.id.custom_view_email,
                rootView
            ) as CustomTextInputFieldWithError? ?: return@run
            missingId = R.id.iv_toolbar_button
            val ivToolbarButton = BindingUtils.findChildViewById(
                R.id.iv_toolbar_button,
                rootView
            ) as AppCompatImageView? ?: return@run
            missingId = R.id.layout_cta
            // The CTA is an included layout, so it is found as a plain View and then wrapped by
            // CtaButtonBinding.bind.
            val layoutCtaView = BindingUtils.findChildViewById(R.id.layout_cta, rootView)
                ?: return@run
            val layoutCta: CtaButtonBinding = CtaButtonBinding.bind(layoutCtaView)
            missingId = R.id.toolbar
            val toolbar = BindingUtils.findChildViewById(R.id.toolbar, rootView) as Toolbar?
                ?: return@run
            missingId = R.id.tv_header
            val tvHeader = BindingUtils.findChildViewById(R.id.tv_header, rootView) as TextView?
                ?: return@run
            missingId = R.id.tv_toolbar_title
            val tvToolbarTitle = BindingUtils.findChildViewById(
                R.id.tv_toolbar_title,
                rootView
            ) as TextView? ?: return@run
            // Casting the root to ConstraintLayout fails if the layout's root element is of a
            // different type.
            binding = ChipFilterBinding(
                rootView as ConstraintLayout,
                customViewEmail,
                ivToolbarButton,
                layoutCta,
                toolbar,
                tvHeader,
                tvToolbarTitle
            )

            super.onCreateView(inflater, container, savedInstanceState)

            return binding.root
        }
        // Reached only when a lookup failed; the message carries the full resource name of the
        // missing id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent(
            if (viewModel.isGuest) GUEST_EMAIL_SCREEN_SHOW
            else SISU_EMAIL_SCREEN_SHOW
        )
        binding.customViewEmail.requestFocus()

        // A null intent from createHintPickerIntent skips the picker, and the field keeps whatever
        // text it already has.
        val intentSender = SmartLockManager.createHintPickerIntent(activity)?.intentSender
        intentSender?.let { sender ->
            val startIntentSenderForResultRequest = IntentSenderRequest.Builder(sender).build()
            try {
                // Opens the hint selector
                hintLauncher.launch(startIntentSenderForResultRequest)
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
