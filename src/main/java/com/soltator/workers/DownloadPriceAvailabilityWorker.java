/*
 * Collects the vintage ids of the signed-in user's stored wines and hands them to
 * ResultsParser.fetchPriceAvailability in one call, then reports progress. Nothing in this method
 * returns retry or failure.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.ResultsParser;

/**
 * Refreshes the stored price availability of every vintage in the signed-in user's wines.
 */
public class DownloadPriceAvailabilityWorker extends ConnectedWorker {

	public DownloadPriceAvailabilityWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {
		List<UserVintage> userVintages = daoSession.getUserVintageDao().queryBuilder()
			.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()))
			.list();
		// The list is sized for every user vintage, but vintages without a vintage id are skipped,
		// so it can be shorter. A user with no wines passes an empty list.
		ArrayList<Long> vintageIds = new ArrayList<>(userVintages.size());
		for (UserVintage userVintage : userVintages) {
			if (userVintage.getVintage_id() != null) {
				vintageIds.add(userVintage.getVintage_id());
			}
		}
		ResultsParser.fetchPriceAvailability(vintageIds);
		return reportProgress();
	}
}
