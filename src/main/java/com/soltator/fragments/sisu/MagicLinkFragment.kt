/*
 * Confirms that a log-in link was sent to the user's validated e-mail and offers the next steps.
 * onCreateView checks nine views but keeps only five in a TextPanelBinding, which setUpListeners
 * then fills in and wires. One button opens an e-mail app, the toolbar icon delegates to a
 * MultiClickListener, and the underlined title opens a bottom sheet. From that sheet the user can
 * send the e-mail again by queuing NewPasswordWorker or open a support chat. Each action logs its
 * own analytics event first.
 */
package com.soltator.fragments.sisu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.Data
import app.analytics.EventTracker.EventName
import app.checkout.MultiClickListener
import app.views.binding.TextPanelBinding
import com.soltator.SingleClickListener
import com.soltator.views.SpannableTextView
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.NewPasswordWorker
import support.salesforce.SalesforceSupport
import support.salesforce.SupportAudience
import support.salesforce.SupportTopic
import androidx.work.ExistingWorkPolicy
import soltator.web.app.R

class MagicLinkFragment : SisuBaseFragment() {

    private lateinit var binding: TextPanelBinding

    override fun setUpListeners(){
        // The string resource takes the validated e-mail as its format argument, so the address
        // appears inside the sentence.
        val text = getString(
            R.string.we_sent_an_email_with_a_link_that_will_log_you_in_to_your_email_com,
            viewModel.getValidatedUserEmail()
        )
        binding.bodyView.text = text
        // ORs in the underline flag so the title's other paint flags stay as they are.
        binding.titleView.paintFlags = binding.titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Icon clicks go to a MultiClickListener built with this fragment and code 15.
        binding.iconView.setOnClickListener(MultiClickListener(this, 15))

        binding.actionView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                tracker.trackEvent(EventName.SISU_MAGIC_LINK_SCREEN_OPEN_EMAIL_CLICK)
                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL asks for the e-mail app's main screen
                    // and not a compose screen; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(activity, getString(R.string.no_email_app), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })

        binding.titleView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                tracker.trackEvent(EventName.SISU_MAGIC_LINK_SCREEN_DIDNT_GET_CLICK)
                val title: String = getString(R.string.didnt_get_email)
                val primaryCta: String = getString(R.string.send_email_again)
                val secondaryCta: String = getString(R.string.contact_support)
                // The two middle arguments are passed as null; the two button labels come last,
                // primary before secondary.
                val customBottomSheet: CustomGenericBottomSheetDialogFragment =
                    CustomGenericBottomSheetDialogFragment.newInstance(
                        title,
                        null,
                        null,
                        primaryCta,
                        secondaryCta
                    )

                // The listener is attached before the sheet is shown, so both buttons are handled
                // from the first click.
                customBottomSheet.setListener(object : CustomGenericBottomSheetDialogFragment.IHelper {
                    override fun onCtaClick() {
                        tracker.trackEvent(EventName.SISU_MAGIC_LINK_SCREEN_RESEND_CLICK)
                        val email = viewModel.getValidatedUserEmail()
                        // The map's value type allows null, so a missing validated e-mail still
                        // reaches the worker's input under the "email" key.
                        val userData = HashMap<String, String?>().apply {
                            put("email", email)
                        }
                        val data = Data.Builder().putAll(userData).build()
                        // Queued under the fixed name "NewPasswordWorker" with
                        // ExistingWorkPolicy.REPLACE; in WorkManager's unique-work API this
                        // replaces a pending or running resend of that name.
                        ConnectedWorker.enqueueWork("NewPasswordWorker", data, NewPasswordWorker::class.java, ExistingWorkPolicy.REPLACE)
                    }

                    override fun onUnderlinedCtaClick() {
                        tracker.trackEvent(EventName.SISU_MAGIC_LINK_SCREEN_GET_SUPPORT_CLICK)
                        // activity may be null here if the fragment has been detached; it is
                        // passed to startChat as it is.
                        SalesforceSupport.startChat(
                            activity,
                            SupportTopic.DEFAULT,
                            SupportAudience.DEFAULT
                        )
                    }

                })

                // The sheet is shown only while the fragment has an activity; otherwise the tap
                // only logs the event.
                activity?.let { activity ->
                    customBottomSheet.show(
                        activity.supportFragmentManager,
                        CustomGenericBottomSheetDialogFragment.TAG
                    )
                }

            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup throws with the resource name if its view is missing, even for views that
        // are looked up only to check they exist.
        val view = inflater.inflate(R.layout.fragment_magic_link, null, false)
        val btnCta = view.findViewById<Button>(R.id.btn_cta)
            ?: throw missingView(view, R.id.btn_cta)
        view.findViewById<ImageView>(R.id.iv_email)
            ?: throw missingView(view, R.id.iv_email)
        val ivToolbarButton = view.findViewById<AppCompatImageView>(R.id.iv_toolbar_button)
            ?: throw missingView(view, R.id.iv_toolbar_button)
        view.findViewById<Toolbar>(R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        view.findViewById<TextView>(R.id.tv_header)
            ?: throw missingView(view, R.id.tv_header)
        val tvResend = view.findViewById<TextView>(R.id.tv_resend)
            ?: throw missingView(view, R.id.tv_resend)
        view.findViewById<TextView>(R.id.tv_spam)
            ?: throw missingView(view, R.id.tv_spam)
        val tvSubHeader = view.findViewById<SpannableTextView>(R.id.tv_sub_header)
            ?: throw missingView(view, R.id.tv_sub_header)
        view.findViewById<TextView>(R.id.tv_toolbar_title)
            ?: throw missingView(view, R.id.tv_toolbar_title)
        // Throws ClassCastException if the root is not a ConstraintLayout; the other checked views
        // are not kept.
        binding = TextPanelBinding(
            view as ConstraintLayout,
            btnCta,
            ivToolbarButton,
            tvResend,
            tvSubHeader
        )

        // Called after binding is assigned so base-class code run from here can use it.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent(EventName.SISU_MAGIC_LINK_SCREEN_SHOW)
    }

    /**
     * Builds the exception with the full resource name of the missing ID.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
