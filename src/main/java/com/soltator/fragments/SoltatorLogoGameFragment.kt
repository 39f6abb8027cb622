/*
 * Hosts a logo game that can be steered by the device's gravity sensor. onCreateView binds the
 * game view, a gravity toggle and a retry button, applies an optional frame rate, makes retry
 * restart the game through init, and zeroes the game's gravity when the toggle is switched off.
 * The sensor is fetched in onCreate and listened to only between onResume and onPause, and
 * readings reach the game only while the toggle is on. An analytics event is sent once the view
 * exists.
 */
package com.soltator.fragments

import app.analytics.EventTracker
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.soltator.views.KenBurnsButton
import com.soltator.views.SoltatorLogoTextureView
import databinding.VivinoLogoGameBinding
import soltator.web.app.R
import soltator.web.app.R.id as ViewIds
import androidx.viewbinding.ViewBindings

class SoltatorLogoGameFragment : Fragment(), SensorEventListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_soltator_logo_game, container, false)
        // Holds the id of the current lookup so the exception at the end names the missing view.
        var id = ViewIds.game
        val game = ViewBindings.findChildViewById<View>(view, ViewIds.game) as SoltatorLogoTextureView?
        if (game != null) {
            id = ViewIds.gravity
            val gravity = ViewBindings.findChildViewById<View>(view, ViewIds.gravity) as ToggleButton?
            if (gravity != null) {
                id = ViewIds.retry
                val retry = ViewBindings.findChildViewById<View>(view, ViewIds.retry) as KenBurnsButton?
                if (retry != null) {
                    // Switching the toggle back on changes nothing right away; the game gets
                    // gravity again with the next sensor reading.
                    binding = VivinoLogoGameBinding(view as ConstraintLayout, game, gravity, retry)
                    val args = arguments
                    if (args != null) {
                        val fps = args.getInt("FPS")
                        (binding.game as SoltatorLogoTextureView).setFrameRate(fps)
                    }
                    (binding.retry as KenBurnsButton).setOnClickListener {
                        (binding.game as SoltatorLogoTextureView).init()
                    }
                    (binding.gravity as ToggleButton).setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) {
                            (binding.game as SoltatorLogoTextureView).setGravity(0F, 0F)
                        }
                    }
                    return binding.root
                }
            }
        }
        // One of the required child views is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        // Reached only when a lookup returned null; the tracked id is turned into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().trackEvent(
            EventTracker.EventName.STORE_HOME_PAGE_EASTER_EGG,
            "easter egg",
            "brand logo"
        )
    }

    lateinit var binding: VivinoLogoGameBinding
    private var sensorManager: SensorManager? = null
    /**
     * Null when the device has no gravity sensor, as getDefaultSensor then returns null.
     */
    private var sensor: Sensor? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate, before onResume first registers the listener.
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so readings arrive only while the fragment is in
        // the foreground.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Sensor events start only after onResume, by which time onCreateView has set binding.
        if (!(binding.gravity as ToggleButton).isChecked) return
        // The x value is negated and y passed as is: a reading of (3.0, 9.5, 0.2) gives the game
        // gravity (-3.0, 9.5), and the z value is unused.
        val values = event.values
        (binding.game as SoltatorLogoTextureView).setGravity(-values[0], values[1])
    }

    /**
     * Accuracy changes are ignored; only the values in onSensorChanged are used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
