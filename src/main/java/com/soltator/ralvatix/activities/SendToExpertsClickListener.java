/*
 * Sends a user vintage's label scan back to the experts for rematching when the user confirms a
 * dialog shown over EditWineActivity. It works through that activity's public fields: it replaces
 * progressDialog and keeps the pending request in rematchCall, so that the activity can cancel it
 * in onDestroy. A 204 reply marks the label scan as awaiting a new match and finishes the activity
 * with the arg_rematched extra. Any other reply, or a network failure, shows an error dialog
 * instead.
 */
package com.soltator.ralvatix.activities;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.media.c_2;

import app.analytics.EventTracker;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.ralvatix.R;

import app.database.DatabaseHelper;

import errors.ErrorParser;
import network.NetworkUtils;

/**
 * Dialog click listener that sends the label scan to the experts for rematching.
 */
public final class SendToExpertsClickListener implements DialogInterface.OnClickListener {

	public final EditWineActivity wineActivity;

	public SendToExpertsClickListener(EditWineActivity wineActivity) {
		this.wineActivity = wineActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Any dialog already showing is closed first, so that a new one is never stacked on top of
		// it.
		if (wineActivity.progressDialog != null) {
			wineActivity.progressDialog.dismiss();
			wineActivity.progressDialog = null;
		}

		// When offline, a notice is shown and no request is made.
		if (!NetworkUtils.isOnline()) {
			NotificationDialogFragment.newInstance(0, wineActivity.getString(R.string.not_online_title), wineActivity.getString(R.string.not_online_message)).show(wineActivity.getSupportFragmentManager(), "NotOnline");
			return;
		}

		wineActivity.progressDialog = new ProgressDialog(wineActivity);
		wineActivity.progressDialog.setMessage(wineActivity.getString(R.string.sending));
		wineActivity.progressDialog.show();
		EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_EDIT_SEND_TO_EXPERTS, "Vintage id", wineActivity.userVintage.getVintage_id());
		wineActivity.rematchCall = c_2.e().rematchLabel(wineActivity.userVintage.getLabelScan().getId(), new Object());
		wineActivity.rematchCall.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// Only a 204 counts as success. Other successful codes take the error path.
				if (response.isSuccessful() && response.raw().code() == 204) {
					wineActivity.userVintage.setLocal_vintage(null);
					if (wineActivity.userVintage.getLabelScan() == null) {
						LabelScan labelScan = new LabelScan();
						labelScan.setUserVintage(wineActivity.userVintage);
						labelScan.setUpload_status(UploadStatus.Completed);
						labelScan.setId(wineActivity.userVintage.getLabelScan().getId());
						labelScan.setUser_id(CoreApplication.getUserId());
						DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);
						wineActivity.userVintage.setLocal_label_id(labelScan.getLocal_id());
					}
					wineActivity.userVintage.update();
					// The label scan is unlinked from its vintage and marked InProgress, so that
					// it is treated as waiting for the experts' new match.
					wineActivity.userVintage.getLabelScan().setVintage(null);
					wineActivity.userVintage.getLabelScan().setMatch_status(MatchStatus.InProgress);
					DatabaseHelper.getLabelScanDao().update(wineActivity.userVintage.getLabelScan());
					Intent intent = new Intent();
					intent.putExtra("arg_rematched", true);
					wineActivity.setResult(Activity.RESULT_OK, intent);
					wineActivity.supportFinishAfterTransition();
					wineActivity.progressDialog.dismiss();
					wineActivity.progressDialog = null;
				} else {
					final String errorRes = wineActivity.getString(R.string.could_not_send_wine_experts);
					String errorMessage;
					final ErrorResponse errorResponse = ErrorParser.parseError(response);
					// The server's own error message is preferred. When it cannot be parsed, the
					// generic text is used.
					if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getMessage() != null) {
						errorMessage = errorResponse.getError().getMessage();
					} else {
						errorMessage = errorRes;
					}
					onFailure(errorMessage);
				}
				wineActivity.rematchCall = null;
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				onFailure(wineActivity.getString(R.string.could_not_send_wine_experts));
				wineActivity.rematchCall = null;
			}

			// The error is shown only while the progress dialog still exists. Once the activity
			// has dismissed it and cleared the field, as onDestroy does, the failure passes
			// silently.
			public void onFailure(final String error) {
				if (wineActivity.progressDialog != null) {
					wineActivity.progressDialog.dismiss();
					wineActivity.progressDialog = null;
					NotificationDialogFragment.newInstance(0, wineActivity.getString(R.string.oops_error), error).show(wineActivity.getSupportFragmentManager(), "CouldntSendWine");
					wineActivity.rematchCall = null;
				}
			}
		});
	}
}
