/*
 * Orders content widgets by ascending priority, so the smallest priority value sorts first.
 */
package app.campaign2

import com.soltator.restmanager.vivinomodels.ContentWidget

internal class PriorityComparator : Comparator<ContentWidget> {
    override fun compare(contentWidget: ContentWidget, contentWidget2: ContentWidget): Int {
        return contentWidget.priority.compareTo(
            contentWidget2.priority
        )
    }
}
