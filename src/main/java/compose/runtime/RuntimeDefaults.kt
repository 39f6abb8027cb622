/*
 * Holds DEFAULT_FLAGS; the companion's first initialization passes DefaultAction to
 * WidgetHelpers.accept.
 */
package compose.runtime

import app.widget.WidgetHelpers

class RuntimeDefaults {

    companion object{
        const val DEFAULT_FLAGS: Int = 0

        init {
            WidgetHelpers.accept(DefaultAction)
        }
    }
}
