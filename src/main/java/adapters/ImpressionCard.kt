package adapters

import app.analytics.EventTracker

/** Reports each card of the explorer list once, the first time it is bound. */
class ImpressionCard(val adapter: DiscoverAdapter) {
    private val seen = HashSet<String>()

    fun onShown(section: String, position: Int) {
        if (seen.add("$section:$position")) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Source", section, "Position of the band", position)
        }
    }
}
