package app.campaign2

import android.widget.TextView

/**
 * Sets a showcase view's text from the campaign's copy.
 */
object TextSetter {
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }
}
