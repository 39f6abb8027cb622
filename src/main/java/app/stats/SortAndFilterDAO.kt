package app.stats

import android.content.res.Resources
import app.collection.CollectionType
import app.model.StatItem

/**
 * The filter suggestions of a wine list: the wine types, countries and grapes of the user's wines
 * in it, most frequent first. The collection and the wishlist count per vintage.
 */
class SortAndFilterDAO(type: CollectionType, resources: Resources) {
    private val queries: WineStatsQueries =
        if (type == CollectionType.MYCOLLECTION_WINES || type == CollectionType.WISHLISTED_WINES) {
            VintageStatsQuery(type, resources)
        } else {
            WineStatsQueries(type, resources)
        }

    val winesByType: List<StatItem> get() = queries.wineTypeStats()
    val winesByCountry: List<StatItem> get() = queries.countryStats()
    val winesByGrapes: List<StatItem> get() = queries.grapeStats()
}
