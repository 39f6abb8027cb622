/*
 * Inflates the guest sign-up bottom sheet, checks that each required view exists and wraps them in
 * a DatePickerCardBinding that the listener setup then reads. The e-mail button logs an event and
 * moves the shared view model to the e-mail entry step, while the other two buttons hand clicks to
 * listener objects built with this fragment and a code. Hiding the sheet finishes the host
 * activity. As a SignInListener it takes Google credentials, adds the e-mail stored in shared
 * preferences and passes them to the view model; a failure is logged and turned into error text.
 */
package com.soltator.fragments.sisu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.EventTracker.EventName
import app.campaign2.AuthFragmentType
import app.checkout3.DispatchClickListener
import app.vintage.model.SignInListener
import com.soltator.viewModels.AuthMethod
import app.solbenor.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.soltator.SingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.DatePickerCardBinding
import soltator.web.app.R

@AndroidEntryPoint
class GuestUserSignupFragment : Hilt_GuestUserSignupFragment() , SignInListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so setUpListeners must not run before the view is
     * built.
     */
    private lateinit var binding: DatePickerCardBinding

    /**
     * Wires the three buttons and the sheet behaviour, all read through binding, so binding must
     * already be assigned.
     */
    override fun setUpListeners() {
        // The e-mail path first logs the click and then switches the view model's sign-in step, so
        // the event is recorded even if the switch replaces this screen.
        binding.primaryButton.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                tracker.trackEvent(EventName.GUEST_START_SCREEN_CLICK_EMAIL)
                viewModel.setSignInState(AuthFragmentType.EnterEmailFragment)
            }
        })

        binding.secondaryButton.setOnClickListener(DispatchClickListener(this, 10))

       binding.actionButton.setOnClickListener(ActionClickListener(this, 17))

        // BottomSheetBehavior.from throws IllegalArgumentException unless the card sits directly
        // in a CoordinatorLayout with a BottomSheetBehavior set on it.
        val behavior = BottomSheetBehavior.from(binding.cardView)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No need to handle slide event
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Finish the activity if the bottom sheet is hidden
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The ?. call does nothing if the fragment is no longer attached when the
                    // state changes.
                    activity?.finish()
                }
            }
        })

    }

    /**
     * The e-mail comes from the "user_name" preference, with an empty string if it is missing.
     * Sign-in runs only when both name and socialId are non-empty; for example, name "Ann" with
     * socialId "" does nothing.
     */
    override fun onGoogleCredentials(
        socialId: String?,
        name: String?
    ) {
        val email = sharedPreferences.getString("user_name", "").toString()

            if (!name.isNullOrEmpty() && !socialId.isNullOrEmpty())
                viewModel.signInWithExternalAccount(AuthMethod.GP, name, socialId, email)
    }

    /**
     * Logs a network error for Google and hands the view model a text key for the failure message.
     */
    override fun onSignInFailed() {
        tracker.trackEvent(EventName.SISU_SOCIAL_AUTH_ERROR, "Network", "Google")
        viewModel.setText("GOOGLE_SISU_FAILED")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent and attachToRoot false, so no layout params from a container are
        // applied.
        val view = layoutInflater.inflate(R.layout.guest_user_signup_fragment, null, false)
        val btnEmailContinue = view.findViewById<MaterialButton>(R.id.btn_email_continue)
            ?: throw missingView(view, R.id.btn_email_continue)
        val btnFbContinue = view.findViewById<MaterialButton>(R.id.btn_fb_continue)
            ?: throw missingView(view, R.id.btn_fb_continue)
        val btnGoogleContinue = view.findViewById<MaterialButton>(R.id.btn_google_continue)
            ?: throw missingView(view, R.id.btn_google_continue)
        val cardView = view.findViewById<MaterialCardView>(R.id.card_view)
            ?: throw missingView(view, R.id.card_view)
        // Throws ClassCastException if the layout root is not a CoordinatorLayout; the same object
        // is passed twice to the binding.
        val coordinatorLayout = view as CoordinatorLayout
        val ivDrag = view.findViewById<ImageView>(R.id.iv_drag)
            ?: throw missingView(view, R.id.iv_drag)
        // Looked up only to fail early if the subtitle is missing; the result is discarded.
        view.findViewById<TextView>(R.id.tv_sub_title)
            ?: throw missingView(view, R.id.tv_sub_title)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            ?: throw missingView(view, R.id.tv_title)
        // The binding takes the secondary (Facebook) button before the primary (e-mail) one.
        binding = DatePickerCardBinding(
            coordinatorLayout, btnFbContinue, btnEmailContinue, btnGoogleContinue,
            cardView, coordinatorLayout, ivDrag, tvTitle
        )

        // Runs after binding is assigned, so anything the base class calls from here can read it.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.rootView as CoordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent(EventName.GUEST_START_SCREEN_SHOW)
    }

    /**
     * Builds the exception with the full resource name of the missing ID, for example
     * "package:id/iv_drag".
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
