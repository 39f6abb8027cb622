/*
 * Background job that creates a user-entered wine on the server and links a local user vintage to
 * it. It reads the wine fields from input data, creates the wine, caches its winery details
 * locally and creates a vintage for the given year. It then marks the local label scan as matched
 * to that vintage and repoints the backend user vintage at it. Finally it reloads the user vintage
 * from the server, saves it locally and posts events. A failed wine or vintage request stops with
 * Failure before any local change to the user vintage.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import app.campaign2.UserVintageUtils
import app.events.LightWineAddedEvent
import app.events.LocalUserVintageEvent
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.LightWinery
import com.soltator.jsonModels.LightVintage
import com.soltator.jsonModels.LightWine
import com.soltator.requestbodies.ChangeVintageUserVintageBody
import com.soltator.requestbodies.LightWineBody
import com.soltator.restmanager.vivinomodels.UserVintageBackend

class AddLightWineWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun performWork(): Result {
        val light_wine_name = getString("light_wine_name")
        val light_wine_winery = getString("light_wine_winery")
        val light_wine_country = getString("light_wine_country")
        val light_wine_region = getString("light_wine_region")
        val light_wine_comment = getString("light_wine_comment")
        // Defaults to 25 when the input has no type.
        val light_wine_type = inputData.getInt("light_wine_type", 25)
        val light_wine_grapes = inputData.getLongArray("light_wine_grapes")

        val addWineResponse = restInterface.createNewLightWine(LightWineBody(light_wine_name, light_wine_winery, light_wine_country, light_wine_region, light_wine_comment, light_wine_type, light_wine_grapes?.asList())).execute()
        if (!addWineResponse.isSuccessful) {
            Log.e("AddLightWineWorker", "Unable to add a light wine - server problem!")
            // Nothing has been written locally yet, so failing here leaves the database untouched.
            return Result.Failure()
        }
        val lightWine = addWineResponse.body() as LightWine
        // The typed winery, region and country name the wine, which has no winery id
        daoSession.lightWineryDao.insertOrReplace(LightWinery(lightWine.id, light_wine_winery, light_wine_region, light_wine_country))
        var year = getString("year")

        if ("" == year) year = "0" // an empty vintage year is sent as "0"

        val addVintageResponse = restInterface.createNewLightWineVintage(lightWine.id, year).execute()
        if (!addVintageResponse.isSuccessful) {
            Log.w("AddLightWineWorker", "Unable to add a light wine vintage - server problem!")
            return Result.Failure()
        }

        val lightVintage = addVintageResponse.body() as LightVintage?
        val userVintage = daoSession.userVintageDao.load(getLong("local_user_vintage_id"))


        // Update the label scan to "matched" with the new backend's vintage id
        userVintage.labelScan?.let {
            it.match_status = MatchStatus.Matched
            // lightVintage!! throws if the vintage response arrived with an empty body.
            it.vintage_id = lightVintage!!.id
            it.update()
        }

        // Update the backend's UserVintage
        restInterface.changeVintageUserVintage(userVintage.id, ChangeVintageUserVintageBody(lightVintage!!.id)).execute()

        // Reload the user vintage from the backend
        val userVintageResponse = restInterface.getUserVintage(userVintage.id).execute()
        // The response of the change request above is not checked; the reload and both events
        // depend only on this request succeeding.
        if (userVintageResponse.isSuccessful) {
            val serverUserVintage = userVintageResponse.body() as UserVintageBackend?
            if (serverUserVintage != null) {
                // We keep the local id
                serverUserVintage.local_id = userVintage.local_id

                // Save the new UserVintage
                UserVintageUtils.save(serverUserVintage)

                // Initialize the local review if there is one (and if there is none on the server)
                if (serverUserVintage.review_id == null && userVintage.local_review != null) {
                    // Uses the local review's local id as review_id only when the server reports
                    // no review.
                    serverUserVintage.review_id = userVintage.local_review.local_id
                }

                // Fields assigned after save are persisted by update(). The drinking window always
                // comes from the local record, not from the server copy.
                serverUserVintage.drinkingWindow = userVintage.drinkingWindow
                serverUserVintage.update()

                // Reloads the local entity so it reflects what was just written.
                userVintage.refresh()
            }

            lightVintage.id
            postEvent(LightWineAddedEvent())
            postEvent(LocalUserVintageEvent(userVintage.local_id))
        }

        return reportProgress()
    }
}
