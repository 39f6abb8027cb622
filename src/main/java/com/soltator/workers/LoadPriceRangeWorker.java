/*
 * Fetches the price range for the user's currency and stores it as JSON in preferences. schedule
 * can first move the current range to a previous-range key, and getStoredPriceRange reads the
 * current key with a fallback to that previous one, so the run still compares against the old
 * range. When the new range's currency differs from the stored one, the saved wine explorer and
 * storefront searches are rewritten with the new default minimum and maximum.
 */
package com.soltator.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;

import events.PriceRangeLoadedEvent;

import filters.FilterBuilder;

import app.net.interceptors.SessionManager;


import androidx.work.ExistingWorkPolicy;
import retrofit2.Response;

public class LoadPriceRangeWorker extends ConnectedWorker {

  public LoadPriceRangeWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  public static void schedule(boolean savePriceRange) {

    // Only when asked and when a range is stored: its JSON moves to the previous key, so the next
    // fetch is compared against it.
    if(savePriceRange && CoreApplication.instance.getWineListPreferences().contains("PREF_KEY_PRICE_RANGE")) {
      CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_PREVIOUS_PRICE_RANGE", CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_PRICE_RANGE", null)).apply();
      CoreApplication.instance.getWineListPreferences().edit().remove("PREF_KEY_PRICE_RANGE").apply();
    }

    // REPLACE cancels any pending or running fetch and enqueues this one.
    enqueueUnique("LoadPriceRangeWorker", LoadPriceRangeWorker.class, ExistingWorkPolicy.REPLACE);
  }

  @Override
  public final ListenableWorker.Result performWork() {

    try {
      Response<PriceRange> response = SessionManager.getInstance().getRestService().getPriceRange().execute();
      if (response.isSuccessful()) {
        PriceRange priceRange = response.body();
        if (priceRange != null) {
          // Read before the new value is saved below; reading after would compare the range with
          // itself.
          PriceRange oldPriceRange = getStoredPriceRange();
          CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_PRICE_RANGE", new Gson().toJson(priceRange, PriceRange.class)).apply();

          // With no earlier range, as on a first fetch, the searches keep their values.
          if (oldPriceRange != null) {
            // For example, a stored EUR range and a fetched USD range differ, so both price
            // filters reset to the USD defaults.
            if (!oldPriceRange.currency.getCurrencyCode().equals(priceRange.currency.getCurrencyCode())) {

              WineExplorerSearch search = FilterBuilder.getSearch();
              search.setPrice_range_minimum((float)priceRange.defaults.minimum);
              search.setPrice_range_maximum((float)priceRange.defaults.maximum);
              SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
              Gson gson = new Gson();
              // A new search carrying only the currency and the two price bounds is saved, not the
              // whole current search.
              WineExplorerSearch searchModel = FilterBuilder.newSearch();
              searchModel.setCurrency(search.getCurrency());
              searchModel.setPrice_range_maximum(search.getPrice_range_maximum());
              searchModel.setPrice_range_minimum(search.getPrice_range_minimum());
              editor.putString("PREF_KEY_WINE_EXPLORER_SEARCH_MODEL", gson.toJson(searchModel)).apply();
              //Below is for storefront
              search = FilterBuilder.getStoreFrontSearch();
              search.setPrice_range_minimum((float)priceRange.defaults.minimum);
              search.setPrice_range_maximum((float)priceRange.defaults.maximum);
              SharedPreferences.Editor storeFrontEditor = CoreApplication.instance.getWineListPreferences().edit();
              Gson storeFrontGson = new Gson();
              WineExplorerSearch storeFrontSearchModel = FilterBuilder.newSearch();
              storeFrontSearchModel.setCurrency(search.getCurrency());
              storeFrontSearchModel.setPrice_range_maximum(search.getPrice_range_maximum());
              storeFrontSearchModel.setPrice_range_minimum(search.getPrice_range_minimum());
              storeFrontEditor.putString("PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL", storeFrontGson.toJson(storeFrontSearchModel)).apply();
            }
          }
          ConnectedWorker.postEvent(new PriceRangeLoadedEvent());
        }
      }
    } catch (IOException e) {
      Log.e("LoadPriceRangeWorker", "IOException", e);
      return Result.retry();
    }

    return Result.success();
  }

  public static PriceRange getStoredPriceRange() {
    PriceRange priceRange = null;
    String jsonString = null;
    // The current key wins when both exist; the previous key is read only after schedule(true) has
    // removed the current one.
    for (String key : new String[]{"PREF_KEY_PRICE_RANGE", "PREF_KEY_PREVIOUS_PRICE_RANGE"}) {
      if (CoreApplication.instance.getWineListPreferences().contains(key)) {
        jsonString = CoreApplication.instance.getWineListPreferences().getString(key, null);
        break;
      }
    }
    // With neither key present, the method returns null.
    if (jsonString != null) {
      priceRange = (PriceRange) android.support.v4.media.a_2.g(PriceRange.class, jsonString);
    }
    return priceRange;
  }

}
