/*
 * Picks at most one campaign widget and reports it to the manager's listener. The widgets are
 * narrowed step by step: by allowed type, to non-zero priority, to the smallest such priority, by
 * source, and by a stored display count. One survivor is then picked at random. A take-over or
 * take-under widget is delivered only after its cooldown, a coupon is delivered directly, and
 * every other outcome, including no survivor, ends in onLoadFailed.
 */
package app.campaign2

import android.util.Log
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.ContentWidget.CampaignType
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal class ProcessCampaignCoroutine
    constructor(private val widgets: List<ContentWidget>?, private val builder: CampaignWidgetManager, private val source: String?) {

    internal fun run() {
        // Without configured campaign types only take-over, take-under and coupon widgets qualify
        val campaignWidgets = widgets?.filter { contentWidget ->
            builder.campaignTypes?.any { it == contentWidget.type } ?: run {
                contentWidget.type == CampaignType.editorial_card_take_over
                        || contentWidget.type == CampaignType.editorial_card_take_under
                        || contentWidget.type == CampaignType.campaign_coupon
            }
        }

        var priorityComparator = PriorityComparator()

        // Widgets with priority 0 never take part in the selection.
        var finalList = campaignWidgets?.filter { x -> x.priority != 0 }
        val sortedList = finalList?.sortedWith(priorityComparator)

        val from3 = sortedList?.getOrNull(
            0
        )
        val priority = from3?.priority

        // Keeps only the widgets tied at the smallest priority, so priorities 3, 1, 1 leave the
        // two with 1. An empty list leaves priority null, and then nothing passes.
        var finalList2 = sortedList?.filter { x -> priority != null && priority == x.priority }

        // A null source or a widget with no sources passes. Otherwise one of the widget's sources
        // must equal the source or "All", ignoring case.
        val filter1 = finalList2?.filter { campaigns ->
            source == null || campaigns.combinedSource.isEmpty() || campaigns.combinedSource.any { it.equals(source, true) || it.equals("All", true) }
        }

        var filter2 = filter1?.filter {
            // The value under index 0 is used as a count. With displayCount 3, a stored 3 drops
            // the widget and a stored 2 keeps it; a missing value or 0 always keeps it.
            val any = builder.getPrefValue(0, it.type, it)?.toInt() ?: 0
            !(any != 0 && any >= it.displayCount)
        }
        Log.e("p", "finalList size: ${filter2?.size}")
        val selected = filter2?.randomOrNull()

        selected?.let { contentWidget ->
            val altSeconds = when (contentWidget.type) {
                CampaignType.editorial_card_take_over -> {
                    builder.analysis.getLongOr(14400L, "takeover_cooldown")
                }

                CampaignType.editorial_card_take_under -> {
                    builder.analysis.getLongOr(0L, "takeunder_cooldown")
                }

                else -> 0L
            }
            val value = (builder.getPrefValue(1, contentWidget.type, contentWidget)?.toLong()) ?: 0L
            // Cooldown (in minutes) has passed since the stored timestamp
            val inRange = if (value != 0L) {
                val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                val instance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                instance2.time = Date(value)
                instance.add(Calendar.MINUTE, -altSeconds.toInt())
                // With the take-over default of 14400 (10 days), the stored time must be strictly
                // older than 14400 minutes before now. With the take-under default of 0, any past
                // time passes.
                instance.after(instance2)
            } else true
            // Coupons skip the cooldown check, and any other configured type ends in onLoadFailed.
            if (inRange && (contentWidget.type == CampaignType.editorial_card_take_over || contentWidget.type == CampaignType.editorial_card_take_under)) {
                builder.listener?.onWidgetLoaded(contentWidget)
            } else if (contentWidget.type == CampaignType.campaign_coupon) {
                builder.listener?.onWidgetLoaded(contentWidget)
            } else {
                builder.listener?.onLoadFailed()
            }
        } ?: run {
            builder.listener?.onLoadFailed()
        }
    }
}
