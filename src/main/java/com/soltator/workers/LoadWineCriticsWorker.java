/*
 * Downloads the wine critic list and writes each critic into the local critic table, first copying
 * the image location into the image id field. An IOException retries, and any other outcome
 * reports success.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.j_2;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.restmanager.vivinomodels.WineCriticBackend;

import java.io.IOException;
import java.util.List;

import app.database.DatabaseHelper;

import app.net.interceptors.SessionManager;
import retrofit2.Response;


public class LoadWineCriticsWorker extends ConnectedWorker {

  public LoadWineCriticsWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    try {
      Response<List<WineCriticBackend>> response = SessionManager.getInstance().getRestService().getWineCritics().execute();
      if (response.isSuccessful()) {
        List<WineCriticBackend> list = response.body();
        if (list != null) {
          for (WineCriticBackend bean : list) {
            if (bean.image != null) {
              j_2.s0(bean.image);
              // image_id holds the image's location string; critics without an image are stored
              // without setting it.
              bean.setImage_id(bean.image.getLocation());
            }
            // Rows are written one at a time without a transaction, unlike in
            // LoadCompetitionsWorker, so a failure partway leaves the earlier critics saved.
            DatabaseHelper.getDaoSession().getWineCriticDao().insertOrReplace(bean);
            DatabaseHelper.getDaoSession().getWineCriticDao().detach(bean);
          }
        }
      }
    } catch (IOException e) {
      Log.e("LoadWineCriticsWorker", "IOException", e);
      return Result.retry();
    }
    return Result.success();
  }
}
