/*
 * Downloads the competition list and stores every entry in the local competition table inside one
 * transaction. An IOException retries; any other outcome, an unsuccessful response included,
 * reports success.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.restmanager.vivinomodels.CompetitionBackend;

import java.io.IOException;
import java.util.List;

import app.database.DatabaseHelper;

import app.net.interceptors.SessionManager;
import retrofit2.Response;


public class LoadCompetitionsWorker extends ConnectedWorker {

  public LoadCompetitionsWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    try {
      Response<List<CompetitionBackend>> response = SessionManager.getInstance().getRestService().getCompetitions().execute();
      if (response.isSuccessful()) {
        List<CompetitionBackend> list = response.body();
        if (list != null) {
          // If an insert throws, the finally block ends the transaction without
          // setTransactionSuccessful being called, so the batch is not marked successful.
          DatabaseHelper.beginNonExclusiveTransaction();
          try {
            for (CompetitionBackend bean : list) {
              DatabaseHelper.getDaoSession().getCompetitionDao().insertOrReplace(bean);
              // detach drops the bean from the DAO's identity scope once written, so the session
              // keeps no reference to each row.
              DatabaseHelper.getDaoSession().getCompetitionDao().detach(bean);
            }
            DatabaseHelper.setTransactionSuccessful();
          } finally {
            DatabaseHelper.endTransaction();
          }
        }
      }
    } catch (IOException e) {
      Log.e("LoadCompetitionsWorker", "IOException", e);
      return Result.retry();
    }
    return Result.success();
  }
}
