/*
 * Runs account deletion as a chain of dialogs, one per launch. The step read from the intent picks
 * which dialog to show. restartWithStep starts a fresh copy of this activity with a given step and
 * an optional error message, then finishes the current one. With no step, the first question is
 * worded from a per-user count taken from UserVintageUtils. CONFIRM asks for typed input,
 * SHOW_ERROR_MESSAGE shows the passed message, and SHOW_ACCOUNT_DELETED_CONFIRMATION shows a
 * dialog that cannot be cancelled. Button, dismiss and cancel handling is left to listener
 * objects, each given this activity.
 */
package com.soltator.settings;
import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.facebook.internal.i_2;
import com.stripe.android.camera.d_2;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;

import app.analytics.EventTracker;
import app.campaign2.UserVintageUtils;
import account.AccountDeleter;
import app.listeners2.DialogDismissHandler;
import listeners.DeleteConfirmationDismissListener;
import app.settings.DeleteAccountCancelListener;
import app.settings.DeleteAccountClickListener;
import callbacks.DeleteConfirmationCancelListener;
import camera.DismissHandler;

import soltator.web.app.R;

public class DeleteAccountActivity extends BaseActivity {
	public static final int INITIAL_VALUE = 0;

	/**
	 * Null when the intent carries no EXTRA_STEP, which selects the first question in the final
	 * else branch.
	 */
	public Step step;
	/**
	 * Created and initialised on every launch, whatever the step.
	 */
	public AccountDeleter accountDeleter;
	public String errorMessage;

	public enum Step {
		ASK, CONFIRM, SHOW_ERROR_MESSAGE, SHOW_ACCOUNT_DELETED_CONFIRMATION;

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent()!=null){
			// The cast expects a Step, as written by restartWithStep; a missing extra gives null.
			step=(Step)getIntent().getSerializableExtra("EXTRA_STEP");
			errorMessage = getIntent().getStringExtra("EXTRA_ERROR_MESSAGE");
		}

		accountDeleter=new AccountDeleter(this);
		accountDeleter.init(null);
		// Calling equals on the constant rather than on step keeps a null step from throwing.
		if (DeleteAccountActivity.Step.CONFIRM.equals(step)) {

			final View layout = LayoutInflater.from(this)
					.inflate(R.layout.delete_account_input_layout, null);

			EditText pw = (EditText) layout.findViewById(R.id.input);

			analytics.trackEvent(
					EventTracker.EventName.App_Banner_Show,
					"Banner", "Account deletion confirmation");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The title is the localized prompt followed by the literal word DELETE, with a space
			// between them.
			builder.setTitle(getString(R.string.to_delete_your_account_type) + " DELETE");
			builder.setView(layout);
			builder.setNegativeButton(R.string.cancel,
					new d_2(this, 9));
			// The input field is handed to the positive-button listener together with the
			// activity.
			builder.setPositiveButton(R.string.delete,
					new com.stripe.android.view.d_2(1, this, pw));
			builder.setOnDismissListener(new DeleteConfirmationDismissListener(this, 1));
			builder.setOnCancelListener(new DeleteConfirmationCancelListener(this));
			builder.create().show();
		}

		else if(DeleteAccountActivity.Step.SHOW_ERROR_MESSAGE.equals(step)){
			AlertDialog.Builder builder= new AlertDialog.Builder(this);
			builder.setTitle(R.string.error);
			builder.setMessage(errorMessage);
			builder.setPositiveButton(R.string.ok_cpital, new DeleteAccountClickListener(this, 1));
			builder.setOnDismissListener(new DialogDismissHandler(this, 2));
			builder.setOnCancelListener(new i_2(this, 1));
			builder.create().show();
		}

		else if(DeleteAccountActivity.Step.SHOW_ACCOUNT_DELETED_CONFIRMATION.equals(step)){
			analytics.trackEvent(EventTracker.EventName.App_Banner_Show,
					"Banner",
					"Account has been deleted");
			AlertDialog.Builder builder= new AlertDialog.Builder(this);
			builder.setTitle(R.string.your_account_has_been_deleted);
			builder.setPositiveButton(R.string.ok_cpital,
					new com.stripe.android.stripecardscan.scanui.b_2(this, 6));
			
			final Dialog dialog=builder.create();
			// Neither back nor an outside tap closes this dialog, which leaves the button as the
			// user's way out.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		else {
			// A count of 0 uses the plain question. Any other count is passed to the plural string
			// both to pick the plural form and as its format argument; for example, 3 picks the
			// form for 3 and inserts 3.
			long wineCount = UserVintageUtils
					.countByUserId(CoreApplication.getUserId());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(wineCount == 0 ? getString(R.string.are_you_sure_you_want_to_delete_your_account)
					: getResources().getQuantityString(R.plurals.are_you_sure_you_want_to_delete_your_account_with_x_wines,
							(int)wineCount, wineCount));
			builder.setNegativeButton(R.string.no,
					new DeleteAccountClickListener(this, 0));
			builder.setPositiveButton(R.string.yes, new com.facebook.login.c_2(this, 5));
			builder.setOnDismissListener(new DismissHandler(this, 1));
			builder.setOnCancelListener(new DeleteAccountCancelListener(this));
			builder.create().show();
		}

	}

	/**
	 * onCreate reads these extras back. A null message is not added, so the next launch sees a
	 * null errorMessage.
	 */
	public final void restartWithStep(Step nextStep, String message) {
		Intent intent = new Intent(this, DeleteAccountActivity.class);
		intent.putExtra("EXTRA_STEP", nextStep);
		if(message!=null) intent.putExtra("EXTRA_ERROR_MESSAGE", message);
		startActivity(intent);
		finish();
	}



}
