/*
 * Checks achievements for a user vintage while an adventure is active. The action arrives as
 * serialized bytes and is read back as a Challenge.Action, and a local id of 0 fails the job. An
 * empty result posts NoAchievementsEvent and any other list posts AchievementsUnlockedEvent. With
 * no active adventure, nothing is posted.
 */
package com.soltator.workers

import achievements.AchievementsUnlockedEvent
import achievements.NoAchievementsEvent
import adventure.AdventureManager
import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.databasemanager.othermodels.Challenge
import com.soltator.databasemanager.vivinomodels.UserVintage
import app.database.DatabaseHelper

class CheckFlurpWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {


	override fun performWork(): Result {
		val action = ConnectedWorker.deserialize(inputData.getByteArray("action")) as Challenge.Action
		val id = getLong("local_user_vintage_id")
		if(id == 0L) return Result.failure()
		if(AdventureManager.isActive()) {
			val uv: UserVintage? = DatabaseHelper.getUserVintageDao().load(id)
			val list = AdventureManager.getInstance().checkAchievements(uv, action)
			if(list.isEmpty()) {
				postEvent(NoAchievementsEvent())
			} else {
				postEvent(AchievementsUnlockedEvent(list))
			}
		}
		return reportProgress()
	}
}
