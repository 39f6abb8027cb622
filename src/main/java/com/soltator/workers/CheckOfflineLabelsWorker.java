/*
 * Scans every stored label scan and queues a photo upload job for each scan whose match status is
 * Offline and that has a linked user vintage. The image URI comes from the scan's wine image when
 * it has one, otherwise from the image base URL plus its image id. Scans without a linked user
 * vintage are skipped, and the work always reports success.
 */
package com.soltator.workers;

import dagger.hilt.EntryPoints;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import camera.CameraMode;

import app.database.DatabaseHelper;

import app.api2.AppComponent2;

import java.io.File;

import app.jobs.PhotoUploadJob;

import queries.QueryHelper;

import utils.ImageSettings;
import app.campaign2.VintageImageUtils;

public class CheckOfflineLabelsWorker extends ConnectedWorker {

	public CheckOfflineLabelsWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {

		for (LabelScan label : DatabaseHelper.getLabelScanDao().loadAll()) {
			if (label != null) {

				if (MatchStatus.Offline == label.getMatch_status()) {
					// Only the first user vintage matching the QueryHelper user condition and this
					// label's local id is used; unique() returns null when none match.
					UserVintage localUserVintage = DatabaseHelper.getUserVintageDao().queryBuilder()
						.where(QueryHelper.toCondition(UserVintageDao.Properties.User_id),
							UserVintageDao.Properties.Local_label_id.eq(label.getLocal_id()))
						.limit(1)
						.unique();

					Uri uri = null;

					if (label.getWineImage() != null) {
						uri = VintageImageUtils.toImageUri(label.getWineImage());
					} else {
						uri = Uri.parse(ImageSettings.getBaseUrl() + label.getImage_id());
					}

					if (uri != null && localUserVintage != null) {
						// The job comes from the Hilt entry point's job manager and gets a File
						// built from the URI's path, the user vintage's local id and single camera
						// mode.
						EntryPoints.get(getApplicationContext(), AppComponent2.class)
							.getJobManager().addJob(new PhotoUploadJob(new File(uri.getPath()),
							localUserVintage.getLocal_id(),
							CameraMode.SINGLE, null));
					}
				}
			}
		}

		return Result.success();
	}
}
