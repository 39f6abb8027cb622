/*
 * Sends one launch analytics event at startup. It gets the analytics helper, shared preferences
 * and database session from Hilt entry points. It then gathers user, location, order, cellar,
 * scan, price and subscription values from preferences and the database, and passes them in a
 * single launchScreen call. It declares the database and WorkManager initializers as dependencies,
 * so both are ready first.
 */
package com.soltator.startup

import dagger.hilt.EntryPoints

import android.content.Context

import androidx.compose.ui.platform.h2_2
import androidx.work.WorkManagerInitializer

import com.soltator.CoreApplication
import com.soltator.UserVintageQueries
import com.soltator.databasemanager.othermodels.Address
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.LabelScanDao
import com.soltator.databasemanager.vivinomodels.UserVintageDao

import entrypoints.CampaignComponent
import app.api2.DatabaseComponent
import entrypoints.PreferencesComponent

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import androidx.startup.Initializer

import app.campaign.OrderUtils

import queries.QueryHelper

internal class AnalysisInitializer: Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DatabaseInitializer::class.java, WorkManagerInitializer::class.java)
    }

    override fun create(context: Context) {
        sendAnalysisData(context)
    }

    fun sendAnalysisData(context: Context) {
        val campaignComponent: CampaignComponent = EntryPoints.get(context, CampaignComponent::class.java)
        val analyticsHelper = campaignComponent.analyticsHelper()
        val prefsComponent: PreferencesComponent = EntryPoints.get(context, PreferencesComponent::class.java)
        val prefs = prefsComponent.sharedPreferences()
        val databaseComponent: DatabaseComponent = EntryPoints.get(context, DatabaseComponent::class.java)
        val daoSession = databaseComponent.daoSession()
        // A userId of 0, the default when none is stored, marks a guest; userAnalytics below is
        // null whenever no user row exists for the id.
        val userId = prefs.getLong("userId", 0)
        val user = daoSession.userDao.load(userId)
        val email = prefs.getString("prefs_email", null)
        // True only when an email is stored and does not contain "@company.example"; a missing
        // email gives false.
        val isTempEmail = email != null && !email.contains("@company.example")

        val guest = userId == 0L
        val deviceUuid = CoreApplication.getDeviceUuid(prefs)
        val userAnalytics = user?.toUserAnalysis()
        // Falls back to the device locale's country when no country is stored.
        val country = prefs.getString("pref_key_country", Locale.getDefault().country)
        val state = Address.getStateCode(prefs.getString("pref_key_state", null),
            context.getResources())
        val orderId = OrderUtils.getDaysSinceLastOrder(prefs)

        // Only the element at index 1 of the returned cellar counts is reported.
        val cellarCount = UserVintageQueries.getCellarCounts(daoSession, userId)[1]

        // Latest scanned wine of this user: vintages joined with a non-null label scan, newest first
        val query = daoSession.userVintageDao.queryBuilder().apply {
            join(UserVintageDao.Properties.Local_label_id, LabelScan::class.java).where(LabelScanDao.Properties.Id.isNotNull())
            where(UserVintageDao.Properties.User_id.eq(userId))
        }
        // Takes the newest matching row by descending id, limited to one; the result is null when
        // the user has no scanned wine.
        val lastScannedWine = QueryHelper.firstOrdered(query, " DESC", arrayOf(
            UserVintageDao.Properties.Id), 1)
        // Stays null when no scanned wine exists, so no day difference is computed.
        var daysSinceUpdate: Int? = null
        if (lastScannedWine != null) {
            daysSinceUpdate = h2_2.y(lastScannedWine.created_at, Date(), TimeUnit.DAYS)
        }

        // A missing median price or registration date is reported as 0.
        val medianPrice = prefs.getFloat("median_bottle_price", 0.0f)
        // Counts every row of the preference table, not only this user's rows.
        val wineCount = daoSession.userWinePreferenceDao.count().toInt()
        val creationTs = prefs.getLong("prefs_registration_date", 0)

        analyticsHelper.launchScreen(
            context,
            userId,
            deviceUuid,
            guest,
            userAnalytics,
            country,
            state,
            orderId,
            cellarCount,
            daysSinceUpdate,
            medianPrice,
            wineCount,
            creationTs,
            prefs.getStringSet("segments", null),
            isTempEmail,
            prefs.getBoolean("soltator_plus_subscriber_status", false)
        )
    }
}
