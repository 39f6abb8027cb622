package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.TasteCharacteristics;

import java.io.IOException;

import retrofit2.Response;

/**
 * Sends the user's taste structure for a wine ("body": the serialized structure) as the structure
 * of their user vintage ("local user vintage id"). Waits (retries) while the user vintage has no
 * server id yet or the network fails; a refused structure is dropped.
 */
public class SubmitTasteCharacteristicsWorker extends ConnectedWorker {

    public SubmitTasteCharacteristicsWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        long localUserVintageId = getInputData().getLong("local user vintage id", -1L);
        byte[] body = getInputData().getByteArray("body");
        UserVintage userVintage = daoSession.getUserVintageDao().load(localUserVintageId);
        if (userVintage == null || body == null) {
            return Result.failure();
        }
        if (userVintage.getId() == null) {
            return Result.retry();
        }
        TasteCharacteristics.Structure structure = (TasteCharacteristics.Structure) deserialize(body);
        try {
            Response<Void> response = restInterface.createUserVintageStructure(userVintage.getId(), structure).execute();
            return response.isSuccessful() ? Result.success() : Result.failure();
        } catch (IOException e) {
            return Result.retry();
        }
    }
}
