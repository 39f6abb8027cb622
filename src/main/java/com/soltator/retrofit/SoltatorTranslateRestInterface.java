package com.soltator.retrofit;

import com.soltator.restmanager.jsonModels.Language;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/** The translator service; each call carries the issued token as "Bearer <token>". */
public interface SoltatorTranslateRestInterface {

    @GET("V2/Http.svc/Translate")
    Call<String> translate(@Header("Authorization") String authorization, @Query("text") String text, @Query("to") String to);

    @GET("languages?api-version=3.0&scope=translation")
    Call<Language> getLanguagesForTranslate(@Header("Authorization") String authorization);
}
