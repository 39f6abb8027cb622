package com.google.android.play.core.appupdate;

import android.util.Log;

import com.twitter.sdk.android.core.models.Tweet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the wishlist's tweet: the share goes on either way, a failure is only logged.
 */
public final class d_2 implements Callback<Tweet> {
    @Override
    public void onResponse(Call<Tweet> call, Response<Tweet> response) {
    }

    @Override
    public void onFailure(Call<Tweet> call, Throwable t) {
        Log.w("ShareWishlistActivity", "Tweet failed", t);
    }
}
