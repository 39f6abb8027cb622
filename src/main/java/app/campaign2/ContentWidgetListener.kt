/*
 * Receives the outcome of a widget fetch: a failure, or one loaded widget.
 */
package app.campaign2

import com.soltator.restmanager.vivinomodels.ContentWidget

interface ContentWidgetListener {
    fun onLoadFailed()

    fun onWidgetLoaded(widgetContent: ContentWidget)
}
