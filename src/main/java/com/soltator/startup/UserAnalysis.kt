package com.soltator.startup

import com.soltator.databasemanager.vivinomodels.User
import userstats.EngagementCounts

/**
 * The user's engagement counts from the stored statistics (0 for a count not known; the order
 * count is not stored with the user, so it stays unknown).
 */
fun User.toUserAnalysis(): EngagementCounts? {
    val statistics = userStatistics ?: return null
    return EngagementCounts(
        statistics.ratings_count ?: 0,
        statistics.reviews_count ?: 0,
        statistics.wishlist_count ?: 0,
        statistics.user_vintages_count ?: 0,
        null
    )
}
