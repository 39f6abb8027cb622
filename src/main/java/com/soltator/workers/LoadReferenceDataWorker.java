package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.activities.SelectGrapesActivity;
import com.soltator.databasemanager.othermodels.DetectionRules;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.WineStyleLevelBackend;
import com.soltator.restmanager.vivinomodels.WineTypeBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.campaign2.CountryNames;
import app.campaign2.FlavorGroupDetector;
import app.database.DatabaseHelper;

import app.net.interceptors.SessionManager;
import locale.LocaleProvider;
import retrofit2.Response;

/**
 * Loads the lists the screens read from local tables: grapes, bottle sizes, foods, wine types,
 * style levels, regions, countries and the flavour detection rules of the app's language. Each
 * list is stored on its own; a failed answer leaves its table as it was.
 */
public class LoadReferenceDataWorker extends ConnectedWorker {

  public LoadReferenceDataWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    return load(getApplicationContext()) ? Result.success() : Result.retry();
  }

  /** Loads and stores the lists; false when the server can't be reached. RedirectRunnable runs it before a link opens on a phone without them. */
  public static boolean load(Context context) {
    try {
      SoltatorGoRestInterface api = SessionManager.getInstance().getRestService();
      Response<Grape[]> grapes = api.getAllGrapes().execute();
      if (grapes.isSuccessful()) {
        // Stored as the grape picker stores them.
        SelectGrapesActivity.storeGrapes(null, grapes.body());
      }
      Response<List<Volume>> volumes = api.getVolumes().execute();
      if (volumes.isSuccessful() && volumes.body() != null) {
        DatabaseHelper.getVolumeDao().insertOrReplaceInTx(volumes.body());
      }
      Response<List<FoodBackend>> foods = api.getFoods().execute();
      if (foods.isSuccessful() && foods.body() != null) {
        DatabaseHelper.getFoodDao().insertOrReplaceInTx(new ArrayList<Food>(foods.body()));
      }
      Response<List<WineTypeBackend>> types = api.getWineTypes().execute();
      if (types.isSuccessful() && types.body() != null) {
        DatabaseHelper.getWineTypeDao().insertOrReplaceInTx(new ArrayList<WineType>(types.body()));
      }
      Response<List<WineStyleLevelBackend>> levels = api.getWineExperienceLevels().execute();
      if (levels.isSuccessful() && levels.body() != null) {
        DatabaseHelper.getWineStyleLevelDao().insertOrReplaceInTx(new ArrayList<WineStyleLevel>(levels.body()));
      }
      Response<List<RegionBackend>> regions = api.getRegionsFull().execute();
      if (regions.isSuccessful() && regions.body() != null) {
        DatabaseHelper.getRegionDao().insertOrReplaceInTx(new ArrayList<Region>(regions.body()));
      }
      Response<CountryBackend[]> countries = api.getCountries(false, false).execute();
      if (countries.isSuccessful() && countries.body() != null) {
        // Stored as the country dialog stores them (SelectCountryContinuation), in one transaction.
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
          for (CountryBackend country : countries.body()) {
            CountryNames.save(country);
          }
          DatabaseHelper.setTransactionSuccessful();
        } finally {
          DatabaseHelper.endTransaction();
        }
      }
      Response<DetectionRules> rules = api.getDetectionRules(LocaleProvider.getInstance().getLanguage()).execute();
      if (rules.isSuccessful() && rules.body() != null && rules.body().detectionRules != null) {
        DatabaseHelper.getDaoSession().getDetectionRuleDao().insertOrReplaceInTx(rules.body().detectionRules);
        // The detector read the rules at the app's start; it reads the stored ones again.
        FlavorGroupDetector.reload(context);
      }
    } catch (IOException e) {
      Log.e("LoadReferenceDataWorker", "IOException", e);
      return false;
    }
    return true;
  }
}
