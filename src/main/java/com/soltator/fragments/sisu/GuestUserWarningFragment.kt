/*
 * Shows the warning screen a guest sees before choosing to sign up or to go on without an account.
 * onCreateView checks and binds eleven views. observeViewModel maps the view model's loading flag
 * onto a full-screen overlay, and setUpListeners wires the toolbar button, the sign-up button and
 * the continue-as-guest button. Continuing as a guest turns loading on, records the unregistered
 * method on the shared view model and starts CreateUnverifiedUserJob in the background, so the
 * overlay stays up until something sets loading back to false. onPause restores the status bar
 * colour.
 */
package com.soltator.fragments.sisu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker.EventName
import app.campaign2.AuthFragmentType
import app.checkout2.ClickDispatcher
import app.viewmodel.jobs.CreateUnverifiedUserJob
import com.soltator.SingleClickListener
import com.soltator.viewModels.AuthMethod
import app.databinding.FragmentGuestWarningBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import soltator.web.app.R

class GuestUserWarningFragment : SisuBaseFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: FragmentGuestWarningBinding
    /**
     * true shows the overlay and false uses GONE, which also takes it out of layout; binding must
     * be assigned before this observer first fires.
     */
    override fun observeViewModel() {
        viewModel.loading.observe(this) { isLoadingState ->
            if (isLoadingState) {
                binding.flLoading.visibility = View.VISIBLE
            } else {
                binding.flLoading.visibility = View.GONE
            }
        }
    }

    override fun setUpListeners(){
        // Toolbar clicks go to a ClickDispatcher built with this fragment and code 13.
        binding.ivToolbarButton.setOnClickListener(ClickDispatcher(this, 13))

        binding.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                tracker.trackEvent(EventName.SISU_GUEST_WARNING_SCREEN_SIGNUP)
                viewModel.setSignInState(AuthFragmentType.EnterEmailFragment)
            }

        })

        binding.tvContinueAsGuest.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Loading is turned on first so the observer shows the overlay before any work
                // starts.
                viewModel.setLoading(true)
                tracker.trackEvent(EventName.SISU_GUEST_WARNING_SCREEN_CONTINUE)
                // The view model is read once into a local, so the method assignment and the
                // launched job use the same instance.
                val model = viewModel
                // Set before the launch, so the method is already UNREGISTERED when the job runs.
                model.currentSiSuMethod = AuthMethod.UNREGISTERED
                // Runs on Dispatchers.IO in viewModelScope, so the job is tied to the view model's
                // lifetime and not to this fragment's view.
                model.viewModelScope.launch(Dispatchers.IO) { CreateUnverifiedUserJob(model).execute() }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; each lookup below throws with the resource name if its view is
        // missing.
        val view = inflater.inflate(R.layout.fragment_guest_user_warning, null, false)
        val btnCta = view.findViewById<Button>(R.id.btn_cta)
            ?: throw missingView(view, R.id.btn_cta)
        val flLoading = view.findViewById<FrameLayout>(R.id.fl_loading)
            ?: throw missingView(view, R.id.fl_loading)
        val ivToolbarButton = view.findViewById<AppCompatImageView>(R.id.iv_toolbar_button)
            ?: throw missingView(view, R.id.iv_toolbar_button)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        val tvContinueAsGuest = view.findViewById<Button>(R.id.tv_continue_as_guest)
            ?: throw missingView(view, R.id.tv_continue_as_guest)
        val tvHeader = view.findViewById<TextView>(R.id.tv_header)
            ?: throw missingView(view, R.id.tv_header)
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
            ?: throw missingView(view, R.id.tv_message)
        val tvWarning1 = view.findViewById<TextView>(R.id.tv_warning_1)
            ?: throw missingView(view, R.id.tv_warning_1)
        val tvWarning2 = view.findViewById<TextView>(R.id.tv_warning_2)
            ?: throw missingView(view, R.id.tv_warning_2)
        val tvWarning3 = view.findViewById<TextView>(R.id.tv_warning_3)
            ?: throw missingView(view, R.id.tv_warning_3)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = FragmentGuestWarningBinding(
            view as ConstraintLayout, btnCta, flLoading, ivToolbarButton,
            toolbar, tvContinueAsGuest, tvHeader, tvMessage, tvWarning1,
            tvWarning2, tvWarning3
        )

        // Called after binding is assigned so base-class code run from here can use it.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Sets the status bar to primary_a whenever the screen pauses; if the fragment is detached or
     * the activity has no window, the ?. calls skip it.
     */
    override fun onPause(){
        super.onPause()
        activity?.let { activity ->
            activity.window?.statusBarColor = ContextCompat.getColor(activity, R.color.primary_a)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent(EventName.SISU_GUEST_WARNING_SCREEN_SHOW)
    }

    /**
     * Builds the exception with the full resource name of the missing ID.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
