/*
 * Refreshes the stored set of language codes the Bing translator supports, at most once a day.
 * When the last fetch is over a day old or has never happened, a new access token is requested if
 * the stored one is missing or over eight minutes old. Right after that token is issued, the
 * translator is asked for its languages, and their keys are saved with a timestamp in preferences.
 */
package com.soltator.workers;

import dagger.hilt.EntryPoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.Language;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import di.BingAuthComponent;
import di.BingTranslatorComponent;
import retrofit2.Response;


public class LoadBingSupportedLanguageWorker extends ConnectedWorker {
  public LoadBingSupportedLanguageWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @SuppressLint("ApplySharedPref")
  @Override
  public final ListenableWorker.Result performWork() {
    long timeSinceLastGetSupportedLanguageCall = CoreApplication.instance.getWineListPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_GET_SUPPORTED_LANGUAGE_CALL", 0L);
    // A stored time of 0 means the list was never fetched. A fetch 30 hours ago passes the check;
    // one 10 hours ago skips all work and the run succeeds.
    if (timeSinceLastGetSupportedLanguageCall == 0L || System.currentTimeMillis() - timeSinceLastGetSupportedLanguageCall > TimeUnit.DAYS.toMillis(1L)) {
      String accessToken = CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_BING_ACCESS_TOKEN", null);
      long timeSinceLastTokenCall = CoreApplication.instance.getWineListPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", 0L);
      // The languages are requested only inside this branch, so with a stored token under eight
      // minutes old nothing is requested and the list is not updated.
      if (accessToken == null || timeSinceLastTokenCall == 0L || System.currentTimeMillis() - timeSinceLastTokenCall > TimeUnit.MINUTES.toMillis(8L)) {
        try {
          BingAuthComponent bingAuthComponent = EntryPoints.get(getApplicationContext(), BingAuthComponent.class);
          Response<String> accessTokenResponse = bingAuthComponent.getAuthService().issueToken().execute();
          if (accessTokenResponse.isSuccessful()) {
            accessToken = accessTokenResponse.body();
            if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
              // commit() writes before returning; the SuppressLint on the method silences the lint
              // warning that prefers apply().
              CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_BING_ACCESS_TOKEN", accessToken).commit();
              CoreApplication.instance.getWineListPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", System.currentTimeMillis()).commit();
              BingTranslatorComponent bingTranslatorComponent = EntryPoints.get(getApplicationContext(), BingTranslatorComponent.class);
              // The new token is sent as a Bearer authorization value.
              Response<Language> accessLanguageResponse = bingTranslatorComponent.getTranslatorService().getLanguagesForTranslate("Bearer " + accessToken).execute();
              if (accessLanguageResponse.isSuccessful()) {

                Language language = accessLanguageResponse.body();
                if (language != null && language.translation != null) {
                  HashSet<String> languages = new HashSet<>(language.translation.size());
                  // Only the keys of the translation map are kept; its values (each language's names) are not read.
                  for (Map.Entry<String, Object> entry : language.translation.entrySet()) {
                    languages.add(entry.getKey());
                  }
                  CoreApplication.instance.getWineListPreferences().edit().putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", new HashSet<>(languages)).commit();
                  // The timestamp is written only after a list is stored, so a failed or null
                  // response leaves the next run free to try again.
                  CoreApplication.instance.getWineListPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_GET_SUPPORTED_LANGUAGE_CALL", System.currentTimeMillis()).commit();
                }
              } else {
                Log.e("LoadBingSupportedLanguageWorker", "Error calling getLanguagesForTranslate");
              }
            }
          }
        } catch (IOException e) {
          Log.e("LoadBingSupportedLanguageWorker", "IOException", e);
          // Only an IOException from either call retries; error responses and empty tokens still
          // end in success.
          return Result.retry();
        }
      }
    }
    return Result.success();
  }
}
