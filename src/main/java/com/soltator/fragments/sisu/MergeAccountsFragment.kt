/*
 * Shows a prompt asking a guest whether to merge accounts and passes the answer to the shared
 * sign-in view model. onCreate resets the stored confirmation flag, syncs the guest token between
 * preferences and the view model, and blocks the back button with a toast so one of the two
 * options must be picked. onCreateView checks the layout and builds the binding, then lets the
 * base class attach the click listeners. Each listener logs an analytics event before calling
 * mergeUsers.
 */
package com.soltator.fragments.sisu

import app.analytics.EventTracker as Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.soltator.SingleClickListener
import ui.binding.MergeAccountsBinding
import soltator.web.app.R

class MergeAccountsFragment : SisuBaseFragment() {

    /**
     * Holds only the call-to-action button and the no-thanks text. It is assigned in onCreateView
     * before the base class reads it in setUpListeners.
     */
    lateinit var binding: MergeAccountsBinding

    override fun setUpListeners() {
        binding.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The yes path passes false to mergeUsers and the no-thanks path passes true; each
                // logs its own event first.
                tracker.trackEvent(Analytics.EventName.GUEST_MERGE_PROMPT_YES)
                viewModel.mergeUsers(false)
            }
        })

        binding.tvNoThanks.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                tracker.trackEvent(Analytics.EventName.GUEST_MERGE_PROMPT_NO)
                viewModel.mergeUsers(true)
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared on every creation, so a confirmation saved earlier never carries over into a new
        // showing of the prompt.
        sharedPreferences.edit().putBoolean("MERGE_POPUP_SELECTION_CONFIRMED", false).apply()

        val guestAuthToken = sharedPreferences.getString("GUEST_USER_TOKEN", "")
        // Once a stored token exists, it wins. With nothing stored (null or empty), the view
        // model's token is written out; otherwise the stored token overwrites the view model's,
        // for example after recreation with a fresh view model.
        if (guestAuthToken.isNullOrEmpty()) {
            sharedPreferences.edit().putString("GUEST_USER_TOKEN", viewModel.guestUserToken).apply()
        }else{
            viewModel.guestUserToken = sharedPreferences.getString("GUEST_USER_TOKEN", "")
        }

        // Enabled from the start and tied to this fragment's lifecycle, so while the fragment is
        // shown, back presses only show the toast and do not leave the screen.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { // Handle the back button event
                Toast.makeText(activity, getString(R.string.please_select_an_option), Toast.LENGTH_SHORT).show();
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_merge_accounts, null, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = R.id.barrier
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            missingId = R.id.btn_cta
            val ctaButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_cta)
            if (ctaButton != null) {
                missingId = R.id.gl
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.gl) != null) {
                    missingId = R.id.iv_bottle
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bottle) != null) {
                        missingId = R.id.toolbar
                        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                            missingId = R.id.tv_header
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_header) != null) {
                                missingId = R.id.tv_msg
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg) != null) {
                                    missingId = R.id.tv_no_thanks
                                    val noThanksView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_no_thanks)
                                    if (noThanksView != null) {
                                        missingId = R.id.tv_sub_header
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_header) != null) {
                                            // Only the button and the no-thanks view go into the
                                            // binding; the other six views are checked for
                                            // presence alone. The binding must be set before
                                            // super.onCreateView, which calls setUpListeners.
                                            binding = MergeAccountsBinding(view as ConstraintLayout, ctaButton, noThanksView)
                                            super.onCreateView(inflater, container, savedInstanceState)
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced just before each lookup, so it names the first absent view. For
        // example, if iv_bottle is absent, barrier, btn_cta and gl pass and iv_bottle is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, so returning to this fragment from the back stack counts
        // as another showing.
        tracker.trackEvent(Analytics.EventName.GUEST_MERGE_PROMPT_SHOW)
    }

}
