/*
 * Inflates a game screen, binds its game view, retry button and score text, then wires the retry
 * click and the game status callback before returning the root. The three views are looked up in
 * turn, and the first missing one ends the lookup with an exception that names it. Once the view
 * exists, an analytics event is sent.
 */
package com.soltator.fragments

import app.analytics.EventTracker
import app.listeners.CallbackDispatcher
import app.solbenor.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.soltator.views.BubblesGameTextureView
import com.soltator.views.KenBurnsButton
import ui.binding.ConstraintOverlayBinding
import soltator.web.app.R
import soltator.web.app.R.id as ViewIds
import androidx.viewbinding.ViewBindings

class BubbleGameFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bubble_game, container, false)
        // Always holds the id of the lookup in progress, so the failure path at the end reports
        // the view that was actually missing.
        var id = ViewIds.game
        val game = ViewBindings.findChildViewById<View>(view, ViewIds.game) as BubblesGameTextureView?
        if (game != null) {
            id = ViewIds.retry
            val retry = ViewBindings.findChildViewById<View>(view, ViewIds.retry) as KenBurnsButton?
            if (retry != null) {
                id = ViewIds.score
                val score = ViewBindings.findChildViewById<View>(view, ViewIds.score) as TextView?
                if (score != null) {
                    // Built only once all three views are found; the casts below expect headerView
                    // to be the game view and bodyView the retry button.
                    binding = ConstraintOverlayBinding(view as ConstraintLayout, game, retry, score, 1)
                    (binding.bodyView as KenBurnsButton).setOnClickListener(ActionClickListener(this, 10))
                    (binding.headerView as BubblesGameTextureView).addGameStatusListener(CallbackDispatcher(this, 0))
                    return binding.root
                }
            }
        }
        // One of the required child views is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        // Reached only when a lookup returned null; getResourceName turns the tracked id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so it is sent only when the layout bound.
        EventTracker.getInstance().trackEvent(
            EventTracker.EventName.STORE_HOME_PAGE_EASTER_EGG,
            "easter egg",
            "project orange"
        )
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ConstraintOverlayBinding

    companion object {
        const val DEFAULT_ID = 0
    }
}
