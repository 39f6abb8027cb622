/*
 * Hosts one full-screen fragment, chosen by a boolean intent extra: BubbleGameFragment,
 * SoltatorLogoGameFragment (which gets the display refresh rate as its "FPS" argument) or
 * GatekeeperFragment. onCreate inflates and checks the layout and reads the default display's
 * refresh rate into refreshRate. It then adds the fragment, but only on a fresh start. An intent
 * with none of the three extras closes the activity.
 */
package com.soltator.activities

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.soltator.fragments.BubbleGameFragment
import com.soltator.fragments.GatekeeperFragment
import com.soltator.fragments.SoltatorLogoGameFragment
import soltator.web.app.R
import androidx.viewbinding.ViewBindings

class ActivityProjectOrange : AppCompatActivity() {

    private val TAG = ActivityProjectOrange::class.simpleName

    /**
     * Frames per second of the default display, truncated to an Int, so a 59.94 Hz display gives
     * 59. It stays 60 when the DisplayManager or the display is unavailable.
     */
    var refreshRate = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?

        val view = layoutInflater.inflate(R.layout.activity_project_orange, null, false)
        // The layout must contain the fragment container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container_view) == null) {
            // The container is checked before setContentView, so a layout without it fails at once
            // and the message names the missing resource. Without this check, the failure would
            // come later, when a fragment is added.
            val resourceName = view.resources.getResourceName(R.id.fragment_container_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        setContentView(view as FrameLayout)

        val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
        refreshRate = display?.refreshRate?.toInt() ?: 60

        // This is skipped on recreation because the fragment manager restores the earlier fragment
        // itself, and adding it again would stack a duplicate. The extras are checked in order, so
        // if several are true, the first one listed wins.
        if (savedInstanceState == null) when {
            intent.getBooleanExtra("from_bubble_texture_view", false) -> {
                // Add BubbleGameFragment to the container
                supportFragmentManager.commit {
                    add(R.id.fragment_container_view, BubbleGameFragment())
                }
            }
            intent.getBooleanExtra("soltator_logo_texture_view", false) -> {
                // Add SoltatorLogoGameFragment to the container
                supportFragmentManager.commit {
                    val fragment = SoltatorLogoGameFragment()
                    // refreshRate is set before this runs, so the fragment gets the measured
                    // value, for example 120 on a 120 Hz display.
                    fragment.arguments = Bundle(1).apply { putInt("FPS", refreshRate) }
                    add(R.id.fragment_container_view, fragment)
                }
            }
            intent.getBooleanExtra("the_net_easter_egg", false) -> {
                supportFragmentManager.commit {
                    add(R.id.fragment_container_view, GatekeeperFragment())
                }
            }
            else -> {
                finish()
            }
        }
    }
}
