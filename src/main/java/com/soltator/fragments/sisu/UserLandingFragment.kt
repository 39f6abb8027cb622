/*
 * Shows the first sign-in screen with several sign-in choices and turns each choice into a state
 * change or a sign-in call on the shared view model. Google results reach submitSocialAccount
 * either through the googleAuthToken observer or through the SignInListener callbacks. A sign-in
 * starts only when both the token and the identity are non-empty. The view model's loading flag
 * shows or hides an overlay frame. onCreateView checks and binds the layout before the base class
 * runs the observer and listener setup, which both read the binding.
 */
package com.soltator.fragments.sisu

import app.analytics.EventTracker as Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.soltator.SingleClickListener
import app.campaign2.AuthFragmentType
import app.campaign2.FeatureFlag
import app.campaign2.PrefsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.vintage.model.SignInListener
import app.checkout3.DispatchClickListener
import app.checkout3.DispatchingClickListener
import com.soltator.viewModels.AuthMethod
import app.views.binding.ButtonBarBinding
import soltator.web.app.R

@AndroidEntryPoint
class UserLandingFragment : Hilt_UserLandingFragment(), SignInListener {
    lateinit var binding: ButtonBarBinding

    override fun observeViewModel() {
        // Empty tokens are skipped. A non-empty token is paired with the stored
        // googleplus_user_id, which defaults to empty, and an empty id then stops the sign-in in
        // submitSocialAccount.
        viewModel.googleAuthToken.observe(viewLifecycleOwner, Observer<String> {
            if (it.isNotEmpty()) submitSocialAccount(it, sharedPreferences.getString("googleplus_user_id", ""))
        })

        viewModel.loading.observe(viewLifecycleOwner,
            Observer {
                // Uses GONE rather than INVISIBLE, so the hidden frame takes no layout space.
                if (it) binding.frameView.visibility = View.VISIBLE
                else binding.frameView.visibility = View.GONE
            }
        )
    }

    override fun setUpListeners() {
        val worthTastingVariation = FeatureFlag.worth_tasting_again        
        // The guest button is forced visible only when the stored new_app_sisu value matches
        // exactly; otherwise its visibility from the layout is left unchanged.
        if ("with_unverified_users" == analysis.getString("new_app_sisu")) {
            binding.actionButton.setVisibility(View.VISIBLE)
        }
        binding.titleView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                tracker.trackEvent(Analytics.EventName.SISU_START_SCREEN_CLICK_EMAIL)
                viewModel.setSignInState(AuthFragmentType.EnterEmailFragment)
            }
        })

        // Each of these two buttons gets this fragment and an integer code; what a click does is
        // set by those listener classes, not here.
        binding.secondButton.setOnClickListener(DispatchClickListener(this, 11))


        binding.firstButton.setOnClickListener(DispatchingClickListener(this, 9))

        binding.actionButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                tracker.trackEvent(Analytics.EventName.SISU_START_SCREEN_CLICK_GUEST)
                viewModel.setSignInState(AuthFragmentType.GuestUserWarningFragment)
            }
        })
    }

    /**
     * Both arguments must be non-null and non-empty, or nothing happens; for example, identity ""
     * with a valid token is dropped silently. Identity is passed second and id third to
     * signInWithExternalAccount.
     */
    fun submitSocialAccount(id: String?, identity: String?) {
        val userName = sharedPreferences.getString("user_name", "").toString()
        if (identity != null) {
            if (identity.isNotEmpty()) {
                if (!id.isNullOrEmpty()) {
                    viewModel.signInWithExternalAccount(AuthMethod.GP, identity, id, userName)
                }
            }
        }
    }

    /**
     * The access token becomes the id argument of submitSocialAccount.
     */
    override fun onGoogleCredentials(accessToken: String?, identity: String?) {
        submitSocialAccount(accessToken, identity)
    }

    override fun onSignInFailed() {
        // Every failure is reported as a network error from Google, and the view model is given
        // the GOOGLE_SISU_FAILED key.
        tracker.trackEvent(Analytics.EventName.SISU_SOCIAL_AUTH_ERROR, "Network", "Google")
        viewModel.setText("GOOGLE_SISU_FAILED")
    }

    @Inject
    lateinit var analysis: PrefsHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_landing, null, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = R.id.btn_email_continue
        val emailButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_email_continue)
        if (emailButton != null) {
            missingId = R.id.btn_fb_continue
            val fbButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_fb_continue)
            if (fbButton != null) {
                missingId = R.id.btn_google_continue
                val googleButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_google_continue)
                if (googleButton != null) {
                    missingId = R.id.fl_loading
                    val loadingLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_loading)
                    if (loadingLayout != null) {
                        missingId = R.id.iv_logo
                        val logoView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_logo)
                        if (logoView != null) {
                            missingId = R.id.tv_continue_as_guest
                            val guestButton = ViewBindings.findChildViewById<Button>(view, R.id.tv_continue_as_guest)
                            if (guestButton != null) {
                                // All six found views go into the binding. It is set before
                                // super.onCreateView because observeViewModel and setUpListeners
                                // read it there.
                                binding = ButtonBarBinding(view as ConstraintLayout, emailButton, fbButton, googleButton,
                                    loadingLayout, logoView, guestButton)
                                super.onCreateView(inflater, container, savedInstanceState)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view that failed. For example, if btn_google_continue is
        // absent, btn_email_continue and btn_fb_continue pass and btn_google_continue is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, including when the view is rebuilt after returning from
        // the back stack.
        tracker.trackEvent(Analytics.EventName.SISU_START_SCREEN_SHOW)
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

}
