/*
 * Extension helpers for View: a single-click listener wrapper, three visibility setters and a
 * slide-in animation.
 */
package view.extensions

import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.soltator.SingleClickListener

/**
 * Wraps the lambda in a SingleClickListener. The clicked view is passed as the argument.
 */
fun View.setSingleClickListener(listener: (View) -> Unit){
    // The click handling goes through SingleClickListener, which passes the clicked view on to
    // listener.
    setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            listener(v)
        }
    })
}

/**
 * GONE also frees the view's layout space; makeInvisible only hides it and keeps that space.
 */
fun View.hide() { visibility = View.GONE }

fun View.makeInvisible() { visibility = View.INVISIBLE }

fun View.show() { visibility = View.VISIBLE }

fun View.slideIn(dip: Float, interpolator: AccelerateInterpolator) {
    // Turns dip into pixels using screen density; for example, 100 dip at density 2.0 gives 200
    // px.
    val slideOffScreen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics)
    visibility = View.VISIBLE
    // Moves translationY from that offset to 0 over 300 ms, so a positive dip slides the view up
    // into place.
    val slideAnimation = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, slideOffScreen, 0f)
    slideAnimation.duration = 300
    slideAnimation.interpolator = interpolator
    slideAnimation.start()
}
