// Stands in for Twitter Kit's account API (com.twitter.sdk.android:twitter-core): the signed-in
// account's own user.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;

public interface AccountService {
    Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail);
}
