package com.soltator.retrofit;

import retrofit2.Call;
import retrofit2.http.POST;

/** The translator's token service: issues a short-lived access token (a bare string). */
public interface SoltatorTranslateTokenRestInterface {

    @POST("sts/v1.0/issueToken")
    Call<String> issueToken();
}
