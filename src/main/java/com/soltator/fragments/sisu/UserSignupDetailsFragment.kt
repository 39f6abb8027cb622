/*
 * Collects the last details needed to create an account (first and last name, country, a state for
 * the US, marketing consent and terms acceptance) and hands them to either a guest sign-up call or
 * a background user-creation job. setUpListeners prefills the form for the two third-party sign-in
 * methods, guesses an initial country and wires every field and button. observeViewModel keeps the
 * country and state fields, the marketing group and the button spinner in step with the view
 * model's LiveData. The create button checks the fields on screen, may go through a terms dialog,
 * and ends in submitSignUp, which reads the form back out of the views.
 */
package com.soltator.fragments.sisu

import network.NetworkUtils

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.a_2
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.analytics.EventTracker

import com.google.gson.JsonObject
import com.soltator.LanguageUtils
import com.soltator.SingleClickListener
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment
import com.soltator.models.Country
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import com.soltator.viewModels.AuthMethod
import com.soltator.workers.CreateUserWorker
import com.soltator.workers.UpdateUserPhotoWorker

import dagger.hilt.android.AndroidEntryPoint

import ui.binding.FragmentUserSignupDetailsBinding

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listeners.PrivacyTextClickListener
import listeners.TermsTextClickListener

import location.CountryProvider

import app.campaign2.CountryNames

import soltator.web.app.R

@AndroidEntryPoint
class UserSignupDetailsFragment : Hilt_UserSignupDetailsFragment() {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Clears focus from both name fields before opening the search dialog over this fragment.
         * Clearing focus fires their focus listeners, so the view model gets a fresh report of
         * which names are blank. The dialog starts on currentCountryCode.
         */
        private fun UserSignupDetailsFragment.showCountryPicker(currentCountryCode: String) {
            binding.customViewFirstName.binding.editText.clearFocus()
            binding.customViewLastName.binding.editText.clearFocus()
            SelectCountryAndStateWithSearchDialogFragment.Factory.newInstance(
                countryId = currentCountryCode,
                selectionType = SelectCountryAndStateWithSearchDialogFragment.SelectionType.COUNTRY
            )
                .show(
                    childFragmentManager,
                    SelectCountryAndStateWithSearchDialogFragment::class.java.simpleName
                )
        }

        /**
         * Works like the country picker but opens in STATE mode with an empty countryId, so this
         * caller passes no country to the dialog. Both pickers share the same tag in
         * childFragmentManager.
         */
        private fun UserSignupDetailsFragment.showStatePicker() {
            binding.customViewFirstName.binding.editText.clearFocus()
            binding.customViewLastName.binding.editText.clearFocus()
            SelectCountryAndStateWithSearchDialogFragment.Factory.newInstance(
                countryId = "",
                selectionType = SelectCountryAndStateWithSearchDialogFragment.SelectionType.STATE
            )
                .show(
                    childFragmentManager,
                    SelectCountryAndStateWithSearchDialogFragment::class.java.simpleName
                )
        }

        /**
         * While loading, blanks the button label and shows the progress indicator in its place.
         * When loading ends, it always restores the create-account label, whatever text the button
         * had before.
         */
        private fun UserSignupDetailsFragment.setCtaLoading(
            loading: Boolean,
            cta: Button
        ) {
            if (loading) {
                cta.text = ""
                binding.layoutCta.progressIndicator.isVisible = true
            } else {
                cta.text = getString(R.string.create_my_account)
                binding.layoutCta.progressIndicator.isVisible = false
            }
        }
    }

    /**
     * Set to true only when one of the two third-party sign-in branches in setUpListeners prefills
     * the form. It is read by the screen-show event in onViewCreated, so it reports Yes only if
     * setUpListeners has already run by then.
     */
    private var isPrefilled = false

    /** The toolbar's back button: one step back in the sign-up flow. */
    fun handleBackClick() {
        activity?.onBackPressed()
    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException, so nothing here may touch it earlier.
     */
    lateinit var binding: FragmentUserSignupDetailsBinding

    /**
     * All three observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed and are registered again with the next view.
     */
    override fun observeViewModel() {
        // Runs for every country change, from the initial guess in setUpListeners or from the
        // picker dialog. It clears the country error, refreshes email-subscription eligibility on
        // the IO dispatcher and shows the name for the new code.
        viewModel.country.observe(viewLifecycleOwner, Observer { country ->
            setCountryError(false)
            val countryCode = country.code
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateEmailSubscription(countryCode)
            }
            binding.layoutCountrySpinner.editTextSpinner.setText(CountryNames.getName(country.code))
            //remember to check for state
            if (country.code == "us") {
                binding.layoutStateSpinner.clParent.visibility = View.VISIBLE
                country.state?.takeIf { it.isNotEmpty() }?.let {
                    binding.layoutStateSpinner.editTextSpinner.setText(country.state)
                    setStateError(false)
                }
            } else {
                binding.layoutStateSpinner.clParent.visibility = View.GONE
            }
        })

        // isInvisible keeps the hidden marketing group's space in the layout, so views below it do
        // not shift when eligibility changes.
        viewModel.emailSubscriptionEnabled.observe(viewLifecycleOwner, {
            binding.groupEmailMarketingSubscription.isInvisible = !it
        })

        viewModel.loading.observe(this.viewLifecycleOwner, {
            setCtaLoading(it, binding.layoutCta.btnCta)
        })

    }

    override fun setUpListeners() {
        binding.ivToolbarButton.setOnClickListener { handleBackClick() }
        when {
            viewModel.getSiSuMethod() == AuthMethod.GP -> {
                binding.tvHeader.text = getString(R.string.finish_account_creation)
                binding.tvSubHeader.text = getString(
                    R.string.finish_account_creation_info_from, getString(R.string.string_google)
                )
                binding.tvSubHeader.visibility = View.VISIBLE
                binding.customViewEmail.visibility = View.VISIBLE
                // The email field is shown but disabled, because its value comes from the stored
                // account data rather than from typing.
                binding.customViewEmail.binding.textInputLayout.isEnabled = false
                isPrefilled = true
                sharedPreferences.getString(
                    "google_user_firstname",
                    null
                )?.let {
                    binding.customViewFirstName.setText(it)
                }
                sharedPreferences.getString("google_user_lastname", null)?.let {
                    binding.customViewLastName.setText(it)
                }
                sharedPreferences.getString("user_name", null)?.let {
                    binding.customViewEmail.setText(it)
                }
                // Only a non-empty stored picture string is parsed into a Uri and passed to
                // saveProfileImage, off the main thread. A missing or empty value skips the photo
                // entirely.
                sharedPreferences.getString("googleplus_user_picture", null)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        val uri = Uri.parse(it)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.saveProfileImage(uri)
                        }
                    }
            }
            // Mirrors the branch above with its own preference keys. Here the first name is read
            // from the "facebook_user_name" key.
            viewModel.getSiSuMethod() == AuthMethod.FB -> {
                binding.tvHeader.text = getString(R.string.finish_account_creation)
                binding.tvSubHeader.text = getString(
                    R.string.finish_account_creation_info_from,
                    getString(R.string.string_fb)
                )
                binding.tvSubHeader.visibility = View.VISIBLE
                binding.customViewEmail.visibility = View.VISIBLE
                binding.customViewEmail.binding.textInputLayout.isEnabled = false
                isPrefilled = true
                sharedPreferences.getString(
                    "facebook_user_name",
                    null
                )?.let {
                    binding.customViewFirstName.setText(it)
                }
                sharedPreferences.getString(
                    "facebook_user_lastname",
                    null
                )?.let {
                    binding.customViewLastName.setText(it)
                }
                sharedPreferences.getString(
                    "facebook_email",
                    null
                )?.let {
                    binding.customViewEmail.setText(it)
                }
                sharedPreferences.getString("facebook_user_picture", null)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        val uri = Uri.parse(it)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.saveProfileImage(uri)
                        }
                    }
            }
        }

        binding.layoutCountrySpinner.textInputLayout.hint = getString(R.string.country)

        // SIM country first, then the stored country, then the system locale
        val telephonyManager =
            requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val countryCode: String =
            if (telephonyManager != null && telephonyManager.simCountryIso.isNotEmpty()) {
                telephonyManager.simCountryIso
            } else {
                // The provider's code is lowercased. The system's first locale is used only when
                // that code is empty and the system has at least one locale. For example, an empty
                // SIM value, an empty provider and a system locale of en_GB give "gb", while an
                // empty provider with no locales gives "".
                val fallbackCode = CountryProvider.getCountryCode().lowercase(Locale.ROOT)
                if (TextUtils.isEmpty(fallbackCode) && !Resources.getSystem().configuration.locales.isEmpty()) {
                    Resources.getSystem().configuration.locales.get(0).country.lowercase(Locale.ROOT)
                } else {
                    fallbackCode
                }
            }

        // An empty code leaves the view model's country unset. The create button then depends on
        // the field's text for its country check.
        if (countryCode.isNotEmpty()) {
            val currentCountry = Country(
                code = countryCode,
                name = countryCode,
                state = ""
            )
            viewModel.country.value = (currentCountry)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateEmailSubscription(countryCode)
            }
            // Shows the state row at once for "us" rather than waiting for the country observer to
            // do the same.
            if (countryCode == "us") {
                binding.layoutStateSpinner.clParent.visibility = View.VISIBLE
            }
        }
        binding.layoutCountrySpinner.editTextSpinner.contentDescription =
            getString(R.string.country)
        binding.layoutCountrySpinner.editTextSpinner.setText(CountryNames.getName(countryCode))
        // countryCode is captured when setup runs. Both the field and its dropdown icon therefore
        // open the picker on this first guess, not on a country picked later.
        binding.layoutCountrySpinner.editTextSpinner.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                showCountryPicker(countryCode)
            }
        })

        binding.layoutCountrySpinner.ivDropdown.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showCountryPicker(countryCode)
            }
        })

        binding.layoutStateSpinner.textInputLayout.hint = getString(R.string.state)
        binding.layoutStateSpinner.editTextSpinner.contentDescription =
            getString(R.string.state)

        binding.layoutStateSpinner.editTextSpinner.setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                showStatePicker()
            }
        })

        binding.layoutStateSpinner.ivDropdown.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showStatePicker()
            }
        })

        // When the content container gains focus, the state field drops its error styling. When it
        // loses focus, a blank state field shows the error border and text, and a filled one shows
        // the normal border.
        binding.clContent.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
                binding.stateErrorText.visibility = View.GONE
            } else {
                if(binding.layoutStateSpinner.editTextSpinner.text.isBlank()) {
                    binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
                    binding.stateErrorText.visibility = View.VISIBLE
                } else {
                    binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
                    binding.stateErrorText.visibility = View.GONE
                }
            }
        }

        // Any edit to the first name removes its error message. Only afterTextChanged does any
        // work.
        binding.customViewFirstName.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Implemented when required
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Implemented when required
            }

            override fun afterTextChanged(s: Editable) {
                binding.customViewFirstName.removeErrorMessages()
            }
        })
        // Either name field changing focus reports the blankness of both fields together, so the
        // view model always gets the pair rather than a single field.
        binding.customViewFirstName.binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            viewModel.onTextFocusChanged(
                binding.customViewFirstName.getText().isBlank(),
                binding.customViewLastName.getText().isBlank()
            )
        }
        binding.customViewLastName.binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            viewModel.onTextFocusChanged(
                binding.customViewFirstName.getText().isBlank(),
                binding.customViewLastName.getText().isBlank()
            )
        }
        binding.customViewLastName.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Implemented when required
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Implemented when required
            }

            override fun afterTextChanged(s: Editable) {
                binding.customViewLastName.removeErrorMessages()
            }
        })

        (binding.layoutCta.btnCta as Button).setText(R.string.create_my_account)
        binding.layoutCta.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                tracker.trackEvent(
                    if (viewModel.isGuest)
                        EventTracker.EventName.GUEST_SIGNUP_DETAILS_CREATE_CLICK
                    else
                        EventTracker.EventName.SISU_SIGNUP_DETAILS_CREATE_CLICK
                )
                // The checks run in order: first name, last name, country, then state. Each
                // failing check shows its own error before the flag is cleared, so one tap marks
                // every missing field instead of stopping at the first.
                var shouldMoveForward = true
                if (binding.customViewFirstName.getText().isBlank()) {
                    binding.customViewFirstName.enableErrorMessage(
                        InputFieldErrorModel(
                            errorMessageType = ErrorMessageType.BLOCKER,
                            errorString = getString(R.string.remember_first_name)
                        )
                    )
                    shouldMoveForward = false
                }

                if (binding.customViewLastName.getText().isBlank()) {
                    binding.customViewLastName.enableErrorMessage(
                        InputFieldErrorModel(
                            errorMessageType = ErrorMessageType.BLOCKER,
                            errorString = getString(R.string.remember_last_name)
                        )
                    )
                    shouldMoveForward = false
                }

                if (binding.layoutCountrySpinner.editTextSpinner.text.isBlank()) {
                    setCountryError(true)
                    shouldMoveForward = false
                }

                // State is required only while its row is visible, which the country observer and
                // setUpListeners allow only for "us".
                if (binding.layoutStateSpinner.clParent.isVisible) {
                    if (binding.layoutStateSpinner.editTextSpinner.text.isBlank()) {
                        setStateError(true)
                        shouldMoveForward = false
                    }
                }

                // If every field passes but the terms switch is off, the terms dialog is shown.
                // Accepting it ticks the switch and submits from the dialog callback, while
                // closing it does nothing. The check below still sees the switch off during this
                // same tap, so the form is not submitted twice.
                if (!binding.switchTnc.isChecked) {
                    if (shouldMoveForward && activity != null) {
                        TermsAndConditionsDialogFragment().apply {
                            listener = object : TermsAndConditionsDialogFragment.Listener {
                                override fun close() {}

                                override fun onAccept() {
                                    this@UserSignupDetailsFragment.binding.switchTnc.isChecked = true
                                    submitSignUp()
                                }
                            }
                        }.show(parentFragmentManager, TermsAndConditionsDialogFragment::class.java.simpleName)
                    }
                }

                // Submits directly only when the terms were already accepted and every field check
                // passed.
                if (binding.switchTnc.isChecked && shouldMoveForward) {
                    submitSignUp()
                }
            }
        })
        // Clears earlier link listeners before adding the terms and privacy handlers, so running
        // setup again does not stack duplicate handlers.
        binding.tvTnc.resetMultiOnTextClickedListener()
        binding.tvTnc.addMultiOnTextClickedListener(TermsTextClickListener(this@UserSignupDetailsFragment))
        binding.tvTnc.addMultiOnTextClickedListener(PrivacyTextClickListener(this@UserSignupDetailsFragment))
        // A transparent highlight colour hides the tint that would otherwise appear on the tapped
        // link text.
        binding.tvTnc.highlightColor = Color.TRANSPARENT
        binding.tvTnc.setText(
            getString(R.string.i_agree_to_terms_amp_conditions_and_privacy_policy),
            *emptyArray<Any>()
        )
    }

    /**
     * Turns on the loading state, reads the names and marketing choice from the views, and stops
     * with the NO_INTERNET_SIGN_UP text when offline. Guests are sent as one JSON object through
     * guestSignup on the IO dispatcher. Other users are handed to CreateUserWorker, which receives
     * stateCode plus the device language instead of the state field.
     */
    fun submitSignUp() {
        viewModel.setLoading(true)
        val firstName: String = binding.customViewFirstName.getText()
        val lastName: String = binding.customViewLastName.getText()
        val subscribeMe: Boolean = binding.switchMarketing.isChecked
        if (!NetworkUtils.isOnline()) {
            viewModel.setText("NO_INTERNET_SIGN_UP")
            return
        }
        a_2.n(sharedPreferences, "downloading_user_wine_data", false)
        if(viewModel.isGuest) {
            val user = JsonObject()
            user.addProperty("email", viewModel.getValidatedUserEmail())
            // A null password becomes an empty string, both here and in the worker arguments
            // below.
            user.addProperty("password", viewModel.password ?: "")
            user.addProperty("first_name", firstName)
            user.addProperty("last_name", lastName)
            user.addProperty("subscribe_me", subscribeMe)
            val address = JsonObject()
            // If no country was ever set, both values are null. Gson's addProperty stores a null
            // string as a JSON null rather than leaving the key out.
            address.addProperty("country", viewModel.country.value?.code)
            address.addProperty("state", viewModel.country.value?.state)
            user.add("address", address)
            // When a photo Uri exists, the image is decoded from the Uri's string form and added
            // as the encoded "image" field. With no photo, the key is omitted.
            viewModel.photoUri?.let {
                user.addProperty(
                    "image",
                    UpdateUserPhotoWorker.encodeImage(BitmapFactory.decodeFile(it.toString()))
                )
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.guestSignup(user)
            }
        } else {
            CreateUserWorker.enqueue(
                viewModel.getValidatedUserEmail(),
                viewModel.password ?: "",
                firstName,
                lastName,
                viewModel.photoUri,
                viewModel.country.value?.stateCode,
                viewModel.country.value?.code,
                LanguageUtils.getDeviceLanguage(),
                subscribeMe
            )
        }
    }

    /**
     * Switches the country field's border and its error text together, between the error look and
     * the normal look. Both the country observer and the create button call it.
     */
    fun setCountryError(show: Boolean) {
        if (show) {
            binding.layoutCountrySpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
            binding.countryErrorText.visibility = View.VISIBLE
        } else {
            binding.layoutCountrySpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
            binding.countryErrorText.visibility = View.GONE
        }
    }

    /**
     * Same pairing of border and error text for the state field. The content container's focus
     * listener applies the same styles directly.
     */
    fun setStateError(show: Boolean) {
        if (show) {
            binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
            binding.stateErrorText.visibility = View.VISIBLE
        } else {
            binding.layoutStateSpinner.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
            binding.stateErrorText.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned before super.onCreateView runs, so the views already exist during
        // that call. The inflated root is returned instead of whatever the base class would
        // return.
        binding = FragmentUserSignupDetailsBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * After the base setup runs, logs either the guest or the regular screen-show event. The event
     * carries a Prefilled property of "Yes" or "No" taken from isPrefilled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent(
            if (viewModel.isGuest)
                EventTracker.EventName.GUEST_SIGNUP_DETAILS_SCREEN_SHOW
            else
                EventTracker.EventName.SISU_SIGNUP_DETAILS_SCREEN_SHOW,
            "Prefilled",
            if (isPrefilled) "Yes"
            else "No"
        )
    }
}
