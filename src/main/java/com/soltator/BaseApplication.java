/*
 * Restores a saved OAuth session at app start: once the core startup has run, it reads the token,
 * refresh token and expiry from the "supervolley" preferences and hands them to SessionManager.
 */
package com.soltator;

import android.content.Context;

import app.net.interceptors.SessionManager;

import com.soltator.restmanager.jsonModels.OAuth;

public class BaseApplication extends CoreApplication {

    @Override
    public void onCreate() {
        // Runs first so that CoreApplication.instance is assigned before it is read below.
        super.onCreate();

        // Give restmanager a saved token if it exists.
        if (instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).contains("oauth_token")) {
            String oauthToken = instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).getString("oauth_token", null);
            // Only "oauth_token" was checked, so the refresh token falls back to null and the
            // expiry to 0 when their keys are absent.
            String refreshToken = instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).getString("refresh_token", null);
            long expiresTime = instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).getLong("token_expires", 0);
            OAuth o = new OAuth(oauthToken, refreshToken, expiresTime);

            SessionManager.saveOAuthToken(o);
        }
    }
}
