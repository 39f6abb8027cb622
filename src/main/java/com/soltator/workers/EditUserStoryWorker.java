/*
 * Sends edited text for one story to the server; an error response fails for good, and only an
 * IOException leads to a retry.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.Random;

import app.net.interceptors.SessionManager;
import retrofit2.Response;


public class EditUserStoryWorker extends ConnectedWorker {

  public static final int ZERO = 0;

  static {
    new Random();
  }

  public EditUserStoryWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    // A missing story_id defaults to 0 and a missing text is null; both are sent as given.
    long jobStoryID = getInputData().getLong("story_id", 0L);
    String jobStoryText = getInputData().getString("text");

    try {
      Response<?> body = SessionManager.getInstance().getRestService().updateStory(jobStoryID, jobStoryText).execute();
      if (body.isSuccessful()) {
        return Result.success();
      } else {
        return Result.failure();
      }
    } catch (IOException e) {
      Log.e("EditUserStoryWorker", "IOException", e);
      return Result.retry();
    }
  }
}
