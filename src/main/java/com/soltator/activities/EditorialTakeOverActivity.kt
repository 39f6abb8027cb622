/*
 * Shows a popup that renders a ContentWidget passed in the intent and reports campaign events for
 * it. onCreate binds the views by hand, hands the root and footer to the base popup setup, then
 * fills the showcase. CTA clicks and dismissal both go through trackAction, which reads the same
 * contentWidget field.
 */
package com.soltator.activities

import android.view.View
import app.analytics.EventTracker.EventName
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.views.EditorialShowCaseView
import ui.binding.ConstraintOverlayBinding
import soltator.web.app.R
import androidx.viewbinding.ViewBindings

class EditorialTakeOverActivity : PopupBaseActivity() {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ConstraintOverlayBinding
    /**
     * Set only when the intent has the extra; it stays null if the extra is not a ContentWidget.
     */
    private var contentWidget: ContentWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_editorial_takeover, null, false)
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.card_view) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.card_view)
            )
        // As with the other views, a missing id throws with the resource name, so the layout fails
        // at once.
        val showCaseView = ViewBindings.findChildViewById<View>(view, R.id.editorial_takeover) as EditorialShowCaseView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.editorial_takeover)
            )
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        // The root must be a ConstraintLayout or the cast throws.
        binding = ConstraintOverlayBinding(view as ConstraintLayout, cardView, showCaseView, toolbar, 0)
        setContentView(binding.constraintLayout)
        // footerView and bodyView are cast back to their concrete view types before use.
        setUpPopupViews(binding.constraintLayout, binding.footerView as Toolbar)

        // Without the extra there is nothing to show, so the popup closes at once.
        if (intent.hasExtra("content_widget")) {
            // A safe cast gives null for a wrong type, and applyContent is then called with null
            // items.
            contentWidget = intent.getSerializableExtra(
                "content_widget"
            ) as? ContentWidget
            (binding.bodyView as EditorialShowCaseView).applyContent(contentWidget?.items)
            (binding.bodyView as EditorialShowCaseView).listenActionButtonOnClick {
                trackAction("Click CTA")
            }
        } else {
            supportFinishAfterTransition()
        }
    }

    /**
     * Called by the popup base class when the popup is dismissed.
     */
    override fun onDismiss() {
        trackAction("Dismiss")
    }

    /**
     * Sends alternating label/value pairs; any field is null when contentWidget is null.
     */
    private fun trackAction(action: String) {
        eventTracker.trackEvent(
            EventName.CAMPAIGN_ACTION,
            "Campaign type",
            contentWidget?.type,
            "Campaign ID",
            contentWidget?.id,
            "Campaign Name",
            contentWidget?.title,
            "Page",
            contentWidget?.page,
            "Action",
            action,
        )
    }
}
