/*
 * Sends an edit of one cellar record to the server for a local user vintage. Input data carries a
 * serialized date, the local user vintage id, a vintage id, the cellar record id, a count and a
 * comment. If the user vintage has no server id yet, it is added with addWine and saved locally
 * first; then updateCellarRecord is sent and the returned record is stored. Events tell listeners
 * that the cellar or the local vintage changed.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.io.IOException;
import java.util.Date;

import app.database.DatabaseHelper;

import events.CellarChangedEvent;
import events.CellarRefreshedEvent;
import events.LocalVintageChangedEvent;

import app.net.interceptors.SessionManager;

import app.campaign2.ColorUtils;
import app.campaign2.UserVintageUtils;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public class EditCellarRecordWorker extends ConnectedWorker {

  public EditCellarRecordWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    // The date arrives as a serialized byte array and is sent in ISO 8601 form.
    byte[] bytes = getInputData().getByteArray("date");
    Date date = (Date) deserialize(bytes);
    // Missing keys default to -1.
    long localUserVintageID = getInputData().getLong("local_user_vintage_id", -1L);
    long cellarID = getInputData().getLong("vintage_id", -1L);
    // cellar_id names the server record to update; vintage_id, held as cellarID, is sent to
    // addWine and stored as the record's local cellar id.
    long updateCellarID = getInputData().getLong("cellar_id", -1L);
    int oldCount = getInputData().getInt("count", -1);
    String note = getInputData().getString("comment");
    String isoDate = ColorUtils.getISO8601Date(date);

    UserVintage uv = DatabaseHelper.getUserVintageDao().load(localUserVintageID);
    if (uv == null) {
      // With no local vintage there is nothing to edit, so the work fails without retrying.
      return Result.failure();
    } else {
      try {
        // a vintage without a server id has to be added first
        Boolean wineAdded = false;
        if (uv.getId() == null) {
          Price price = uv.getLocal_price() != null ? new Price(uv.getLocal_price()) : null;
          Long l_id = uv.getLabelScan() != null ? uv.getLabelScan().getId() : null;
          AddWineBody addWineBody = new AddWineBody(uv.getPlace(), l_id, price, uv.getPersonal_note());
          Response<UserVintageBackend> addUserVintageResponse = getRestInterface().addWine(SessionManager.getInstance().getUserId(), cellarID, addWineBody).execute();
          // If the add is unsuccessful, wineAdded stays false and the cellar update is still sent.
          if (addUserVintageResponse.isSuccessful()) {
            wineAdded = true;
            UserVintageBackend backend = addUserVintageResponse.body();
            // The local id, review and drinking window are copied onto the server copy before
            // saving so the local row keeps them; refresh then reloads uv.
            backend.setLocal_id(uv.getLocal_id());
            backend.setLocal_review(uv.getLocal_review());
            backend.setDrinkingWindow(uv.getDrinkingWindow());
            UserVintageUtils.save(backend);
            uv.refresh();
          }
        }
        // An unsuccessful response is not retried; only an IOException from either call leads to a
        // retry.
        Response<UserCellar> editCellarRecordResponse = getRestInterface().updateCellarRecord(updateCellarID, isoDate, oldCount, note).execute();
        if (editCellarRecordResponse.isSuccessful()) {
          UserCellar cellarRecord = editCellarRecordResponse.body();
          cellarRecord.setLocal_cellar_id(cellarID);
          DatabaseHelper.getUserCellarDao().insertOrReplace(cellarRecord);
          EventBus.getDefault().post(new CellarChangedEvent(cellarID, uv.getLocal_id()));
        }

        postEvent(new CellarRefreshedEvent());
        // After an add, only the cellar events are posted; otherwise listeners are also told the
        // local vintage changed.
        if (!wineAdded) {
          EventBus.getDefault().post(new LocalVintageChangedEvent(uv.getLocal_id()));
        }
        return Result.success();
      } catch (IOException e) {
        return Result.retry();
      }
    }
  }
}
