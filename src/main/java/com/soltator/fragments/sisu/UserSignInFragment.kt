/*
 * Runs an email-and-password sign-in screen that also receives Google sign-in results through
 * SignInListener. onCreateView builds a LoginFormBinding from the inflated layout and fails fast
 * if any required child view is absent. observeViewModel turns view-model LiveData into field
 * text, error messages, the loading overlay and the help dialog. setUpListeners wires the login
 * button, the magic-link path and the text watchers. Every method that touches the lateinit
 * binding must run after onCreateView has assigned it. The login flow can finish either directly
 * in signIn or later, through the emailValid observer, after the view model has checked a changed
 * email.
 */
package com.soltator.fragments.sisu

import app.analytics.EventTracker
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import ui.binding.LoginFormBinding
import app.checkout3.DispatchingClickListener
import com.google.android.material.button.MaterialButton
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.viewModels.AuthMethod
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import com.soltator.views.designcomponents.CustomTextInputFieldWithError
import com.soltator.views.designcomponents.ErrorMessageType
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.NewPasswordWorker
import app.campaign2.AuthFragmentType
import app.campaign2.ColorUtils
import app.campaign2.DateFormatHelper
import dagger.hilt.android.AndroidEntryPoint
import app.checkout2.ClickDispatcher
import app.views.binding.CtaButtonBinding
import routing.ClickRouter
import app.vintage.model.SignInListener
import support.salesforce.SalesforceSupport
import app.shopping.ActionRunnable2
import network.NetworkUtils
import com.soltator.views.ViewUtils
import soltator.web.app.R

@AndroidEntryPoint
class UserSignInFragment: Hilt_UserSignInFragment(), SignInListener {
    /**
     * Holds the most recently created help dialog; showNeedHelpDialog checks isInitialized before
     * reading it and builds a fresh instance on each call that gets past its guard.
     */
    lateinit var needHelpBottomSheetDialog: CustomGenericBottomSheetDialogFragment

    lateinit var binding: LoginFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent, so layout params declared on its root element are
        // not applied.
        val view = inflater.inflate(R.layout.fragment_user_sign_in, null, false)
        // Look up every required child view; the first missing one is reported by its resource name
        val missingId = run {
            // Each cast is to a nullable type, so a missing view yields null and returns its id
            // from the run block, while a view of the wrong class throws ClassCastException
            // instead.
            val fbButton = ViewUtils.findChildViewById(R.id.btn_fb_continue, view) as MaterialButton?
                ?: return@run R.id.btn_fb_continue
            val googleButton = ViewUtils.findChildViewById(R.id.btn_google_continue, view) as MaterialButton?
                ?: return@run R.id.btn_google_continue
            // This lookup only proves the view exists; its result is not passed to the binding,
            // and the same holds for the other unassigned lookups below.
            ViewUtils.findChildViewById(R.id.cl_or, view) as ConstraintLayout? ?: return@run R.id.cl_or
            val emailField = ViewUtils.findChildViewById(R.id.custom_view_email, view) as CustomTextInputFieldWithError?
                ?: return@run R.id.custom_view_email
            val passwordField = ViewUtils.findChildViewById(R.id.custom_view_password, view) as CustomTextInputFieldWithError?
                ?: return@run R.id.custom_view_password
            ViewUtils.findChildViewById(R.id.divider_end, view) ?: return@run R.id.divider_end
            ViewUtils.findChildViewById(R.id.divider_start, view) ?: return@run R.id.divider_start
            val loadingOverlay = ViewUtils.findChildViewById(R.id.fl_loading, view) as FrameLayout?
                ?: return@run R.id.fl_loading
            val toolbarButton = ViewUtils.findChildViewById(R.id.iv_toolbar_button, view) as AppCompatImageView?
                ?: return@run R.id.iv_toolbar_button
            val ctaView = ViewUtils.findChildViewById(R.id.layout_cta, view) ?: return@run R.id.layout_cta
            // Binds the included call-to-action layout; setUpListeners later reaches its btnCta
            // through binding.innerBinding.
            val ctaBinding = CtaButtonBinding.bind(ctaView)
            val contentLayout = ViewUtils.findChildViewById(R.id.ll_content, view) as LinearLayout?
                ?: return@run R.id.ll_content
            ViewUtils.findChildViewById(R.id.toolbar, view) as Toolbar? ?: return@run R.id.toolbar
            val magicLinkText = ViewUtils.findChildViewById(R.id.tv_email_magic_link, view) as TextView?
                ?: return@run R.id.tv_email_magic_link
            ViewUtils.findChildViewById(R.id.tv_header, view) as TextView? ?: return@run R.id.tv_header
            ViewUtils.findChildViewById(R.id.tv_or, view) as TextView? ?: return@run R.id.tv_or
            ViewUtils.findChildViewById(R.id.tv_toolbar_title, view) as TextView? ?: return@run R.id.tv_toolbar_title

            // The root must be a ConstraintLayout or this cast throws; the constructor arguments
            // are positional, so their order must match LoginFormBinding's parameters.
            binding = LoginFormBinding(
                view as ConstraintLayout,
                fbButton,
                googleButton,
                emailField,
                passwordField,
                loadingOverlay,
                toolbarButton,
                ctaBinding,
                contentLayout,
                magicLinkText
            )

            // The base result is discarded. Because run is inline, the return below exits
            // onCreateView itself, so the code after the block runs only when a lookup failed.
            super.onCreateView(inflater, container, savedInstanceState)
            return binding.root
        }
        // getResourceName produces the full "package:type/entry" name, which makes the exception
        // point to the exact missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.trackEvent(if (viewModel.isGuest) EventTracker.EventName.GUEST_LOGIN_SCREEN_SHOW else EventTracker.EventName.SISU_LOGIN_SCREEN_SHOW)
        // Posts ActionRunnable2 with code 2 through helper to run once after 60000 ms, which is 60
        // seconds.
        helper.postDelayed(ActionRunnable2(this, 2), 60000L)
    }

    override fun observeViewModel() {
        viewModel.email.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                if (binding.emailField.getText().isEmpty()) {
                    binding.emailField.setText(it)
                }
            }
        }
        viewModel.emailFieldError.observe(viewLifecycleOwner) {
            binding.emailField.enableErrorMessage(
                InputFieldErrorModel(
                    it.errorMessageType,
                    it.errorString,
                    it.errorClickable,
                    it.clickablePatternType
                )
            )
        }
        // Second half of the login flow for a changed email: the login button sets loading and
        // calls validateEmail, and the result arrives here. A false value does nothing here; a
        // true value either clears loading and asks for the password, or proceeds to signIn.
        viewModel.emailValid.observe(viewLifecycleOwner) {
            if (it) {
                if (binding.passwordField.getText().isEmpty()) {
                    viewModel.setLoading(false)
                    binding.passwordField.enableErrorMessage(
                        InputFieldErrorModel(
                            ErrorMessageType.BLOCKER,
                            getString(R.string.remember_password_input)
                        )
                    )
                } else {
                    signIn()
                }
            }
        }
        // Each emission logs a wrong-password event and shows the message as a blocker under the
        // password field.
        viewModel.invalidCredentialsMessage.observe(viewLifecycleOwner) {
            tracker.trackEvent(if (viewModel.isGuest) EventTracker.EventName.GUEST_LOGIN_WRONG_PASSWORD else EventTracker.EventName.SISU_LOGIN_WRONG_PASSWORD)
            binding.passwordField.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, it))
        }
        viewModel.failedAttempts.observe(viewLifecycleOwner) {
            // Only a count of exactly 3 opens the dialog. A count of 4 or 5 does not open it
            // again, although a repeated emission of 3 would.
            if (it == 3) {
                showNeedHelpDialog()
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.progressContainer.visibility = View.VISIBLE
            } else {
                binding.progressContainer.visibility = View.GONE
            }
        }
    }

    override fun setUpListeners() {
        // Setting the stored email before the watchers are attached means this prefill does not
        // trigger their error clearing.
        binding.emailField.setText(viewModel.getValidatedUserEmail())

        binding.emailField.binding.editText.addTextChangedListener(object : TextWatcher {
            // Any edit to the field removes its error messages, so a blocker error lasts only
            // until the user types.
            override fun afterTextChanged(s: Editable) {
                binding.emailField.removeErrorMessages()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.passwordField.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.passwordField.removeErrorMessages()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // OR-ing in the underline flag keeps any paint flags that are already set.
        binding.footerText.paintFlags = binding.footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (viewModel.isGuest) binding.footerText.visibility = View.GONE
        binding.negativeButton.setOnClickListener(DispatchingClickListener(this, 10))
        binding.positiveButton.setOnClickListener(ClickDispatcher(this, 14))
        (binding.innerBinding.btnCta as Button).setText(R.string.log_in)
        (binding.innerBinding.btnCta as Button).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                tracker.trackEvent(if (viewModel.isGuest) EventTracker.EventName.GUEST_LOGIN_SCREEN_LOGIN_CLICK else EventTracker.EventName.SISU_LOGIN_SCREEN_LOGIN_CLICK)
                // Checks run in a fixed order: email format first, then a non-empty password, and
                // only then a sign-in attempt, so at most one blocker error is shown per click.
                if (!ColorUtils.isStringEmail(binding.emailField.getText())) {
                    binding.emailField.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, getString(R.string.invalid_email_error)))
                } else if (binding.passwordField.getText().isEmpty()) {
                    binding.passwordField.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, getString(R.string.remember_password_input)))
                } else {
                    if (binding.emailField.getText() != viewModel.getValidatedUserEmail()) {
                        viewModel.setLoading(true)
                        viewModel.validateEmail(binding.emailField.getText(), "UserSignInFragment")
                    } else {
                        binding.passwordField.clearFocus()
                        binding.emailField.clearFocus()
                        signIn()
                    }
                }
            }
        })

        binding.footerText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                tracker.trackEvent(if (viewModel.isGuest) EventTracker.EventName.GUEST_LOGIN_SCREEN_MAGIC_LINK_CLICK else EventTracker.EventName.SISU_LOGIN_SCREEN_MAGIC_LINK_CLICK)
                // The magic-link path needs a valid email format but no password, and it stops
                // early when there is no network connection.
                if (!ColorUtils.isStringEmail(binding.emailField.getText())) {
                    binding.emailField.enableErrorMessage(InputFieldErrorModel(ErrorMessageType.BLOCKER, getString(R.string.invalid_email_error)))
                } else {
                    if (NetworkUtils.isConnected()) {
                        binding.passwordField.clearFocus()
                        binding.emailField.clearFocus()

                        DateFormatHelper.hideKeyboard(activity, binding.emailField.binding.editText)

                        // The email is stored as validated first, and the worker input then reads
                        // it back from the view model under the key "email".
                        viewModel.setValidatedUserEmail(binding.emailField.getText())
                        val inputData = Data.Builder()
                            .putString("email", viewModel.getValidatedUserEmail())
                            .build()
                        // Under WorkManager's REPLACE policy, a pending job with the unique name
                        // "NewPasswordWorker" is cancelled and replaced, so repeated taps leave at
                        // most one pending request.
                        ConnectedWorker.enqueueWork(
                            "NewPasswordWorker",
                            inputData,
                            NewPasswordWorker::class.java,
                            ExistingWorkPolicy.REPLACE
                        )

                        // Changing signInState switches the auth flow to the magic-link screen
                        // right after the work is enqueued, without waiting for the worker to
                        // finish.
                        viewModel.signInState.value = AuthFragmentType.MagicLinkFragment
                    } else {
                        viewModel.setText("NO_INTERNET")
                    }
                }
            }
        })

        binding.logoImage.setOnClickListener(ClickRouter(this, 16))

        binding.buttonRow.setOnFocusChangeListener(com.stripe.android.paymentsheet.ui.g_2(this, 4))
    }

    fun showNeedHelpDialog() {
        // When the field is uninitialized, the check short-circuits, so the lateinit property is
        // never read before assignment; a dialog already visible is not stacked again.
        if (::needHelpBottomSheetDialog.isInitialized && needHelpBottomSheetDialog.isVisible) return
        DateFormatHelper.hideKeyboard(activity, binding.emailField.binding.editText)

        val title = getString(R.string.need_help)
        val bodyText = getString(R.string.contact_support_if_in_trouble)
        val ctaText = getString(R.string.contact_support)

        needHelpBottomSheetDialog = CustomGenericBottomSheetDialogFragment.newInstance(title, bodyText, null, ctaText)
        needHelpBottomSheetDialog.setListener(object : CustomGenericBottomSheetDialogFragment.IHelper {
            override fun onCtaClick() {
                tracker.trackEvent(if (viewModel.isGuest) EventTracker.EventName.GUEST_NEED_HELP_POPUP_CONTACT_SUPPORT else EventTracker.EventName.SISU_NEED_HELP_POPUP_CONTACT_SUPPORT)
                SalesforceSupport.openCaseForm(activity, null)
            }
        })
        // The dialog is shown only while the fragment is attached to an activity, but the tracking
        // event below fires either way.
        activity?.let {
            needHelpBottomSheetDialog.show(it.supportFragmentManager, CustomGenericBottomSheetDialogFragment.TAG)
        }
        tracker.trackEvent(if (viewModel.isGuest) EventTracker.EventName.GUEST_NEED_HELP_POPUP else EventTracker.EventName.SISU_NEED_HELP_POPUP)
    }

    fun signIn() {
        // Turning loading on shows the progress overlay; nothing in signIn turns it off again.
        viewModel.setLoading(true)
        DateFormatHelper.hideKeyboard(activity, binding.passwordField.binding.editText)
        // The raw text of both fields is passed as-is, with no trimming or further checks.
        viewModel.signInUser(binding.emailField.getText(), binding.passwordField.getText())
    }

    override fun onGoogleCredentials(externalToken: String?, userId: String?) {
        // The stored user name defaults to an empty string when the key is absent.
        val userName = sharedPreferences.getString("user_name", "").toString()
        // Both the user id and the token must be non-null and non-empty; otherwise the callback is
        // ignored silently, with no error shown.
        if (!userId.isNullOrEmpty() && !externalToken.isNullOrEmpty()) {
            viewModel.signInWithExternalAccount(AuthMethod.GP, userId, externalToken, userName)
        }
    }

    override fun onSignInFailed() {
        // Logs a social-auth error tagged with "Network" and "Google", then hands the key
        // "GOOGLE_SISU_FAILED" to the view model.
        tracker.trackEvent(EventTracker.EventName.SISU_SOCIAL_AUTH_ERROR, "Network", "Google")
        viewModel.setText("GOOGLE_SISU_FAILED")
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
