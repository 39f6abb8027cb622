/*
 * Fetches active content widgets and counts how often each campaign card was shown. Each card gets
 * one count&lastMillis string in SharedPreferences. fetchActiveWidgets saves the types and
 * listener on the manager before enqueuing a WidgetsCallback, which later reads the listener and
 * scope back from it. recordImpression and getPrefValue share keys from buildPrefKey.
 */
package app.campaign2

import android.content.SharedPreferences
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.ContentWidget.CampaignType
import com.soltator.retrofit.SoltatorGoRestInterface
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.net.interceptors.SessionManager

class CampaignWidgetManager(
    private val api: SoltatorGoRestInterface,
    private val preferences: SharedPreferences,
    internal val analysis: PrefsHelper
) {

    private companion object {
        const val ZERO = 0

        /**
         * Only the coupon card and the two editorial card types get a key: a prefix, then the
         * type, id and page run together with no separator. Any other type gives null.
         */
        fun buildPrefKey(
            type: CampaignType,
            item: ContentWidget
        ): String? {
            return when (type) {
                CampaignType.campaign_coupon ->
                    "CampaignCoupon-${type}${item.id}${item.page}"

                CampaignType.editorial_card_take_over ->
                    "EditorialTakeOverCard-${type}${item.id}${item.page}"

                CampaignType.editorial_card_take_under ->
                    "EditorialTakeUnderCard-${type}${item.id}${item.page}"

                else -> null
            }
        }
    }

    var listener: ContentWidgetListener? = null
    internal var campaignTypes: List<CampaignType>? = null
    /**
     * Lazy, so the dispatcher declared below is already set when the scope is first built.
     */
    val scope by lazy { CoroutineScope(dispatcher) }
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getPrefValue(
        index: Int,
        type: CampaignType,
        item: ContentWidget
    ): String? {
        val key = buildPrefKey(type, item)
        // For values written by recordImpression, index 0 reads the count and index 1 the UTC
        // millis. A missing key or a type without a key gives null.
        return key?.let { printablePrefKey ->
            preferences.getString(printablePrefKey, null)?.split("&")?.get(
                index
            )
        }
    }

    fun fetchActiveWidgets(
        appScopeUrl: String?,
        campaignTypes: List<CampaignType>?,
        videoId: String?,
        listener: ContentWidgetListener?
    ) {
        this.campaignTypes = campaignTypes
        this.listener = listener

        api.getActiveWidgetsContent(
            appScopeUrl,
            null,
            CampaignType.values().joinToString(",") { it.name },
            SessionManager.getStateCode()
        ).enqueue(WidgetsCallback(this, videoId))
    }

    fun recordImpression(prefCardType: CampaignType, contentWidget: ContentWidget) {
        // Starts from zero when nothing is stored, so a stored 3 becomes 4.
        val impressions = 1 + (getPrefValue(ZERO, prefCardType, contentWidget)?.let { text ->
            Integer.parseInt(text)
        } ?: ZERO)

        val lastTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        val preferenceValue = "${impressions}&$lastTime"

        preferences
            .edit()
            .putString(buildPrefKey(prefCardType, contentWidget), preferenceValue)
            .apply()
    }
}
