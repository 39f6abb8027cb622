/*
 * Asks the server to email a login link to the given address and reports the outcome as a
 * MessageEvent. On success the event carries a confirmation text and the email; on failure it
 * carries the server's error message, or a generic error text when none can be parsed.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.jsonModels.ErrorResponse;

import java.io.IOException;

import errors.ErrorParser;

import events.MessageEvent;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public class NewPasswordWorker extends ConnectedWorker {

  public NewPasswordWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    String email = getInputData().getString("email");

    try {
      Response<Void> response = getRestInterface().requestLoginLink(email).execute();
      if (response.isSuccessful()) {
        EventBus.getDefault().post(new MessageEvent(getApplicationContext().getResources().getString(R.string.newpasswrd_your_pwd_sent_email), email));
        return Result.success();
      } else {
        // An error response ends in failure without retrying; oops_error is used when there is no
        // parsed error body or error.
        ErrorResponse errorResponse = ErrorParser.parseError(response);
        EventBus.getDefault().post(new MessageEvent((errorResponse == null || errorResponse.getError() == null) ? getApplicationContext().getString(R.string.oops_error) : errorResponse.getError().getMessage(), null));
        return Result.failure();
      }
    } catch (IOException e) {
      Log.e("NewPasswordWorker", "IOException", e);
      // Only an IOException retries, and it posts no MessageEvent, so no message appears until a
      // later attempt ends.
      return Result.retry();
    }
  }
}
