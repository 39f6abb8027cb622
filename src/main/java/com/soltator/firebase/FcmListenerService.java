/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message goes to a TaggedRunnable on a
 * new single-thread executor, so the callback returns at once. Each new token is stored, passed to
 * Adjust and, for a signed-in user, registered through SessionManager. showNotification builds a
 * Notification from a payload plus extras and displays it, logging a JSONException instead of
 * throwing it.
 */
package com.soltator.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.RemoteMessage;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Notification;

import app.push.InjectableFcmService;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign2.VintageFlowHelper;

import org.json.JSONException;

import app.dispatch5.TaggedRunnable;
import app.net.interceptors.SessionManager;

public class FcmListenerService extends InjectableFcmService
{
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Read in onNewToken without a null check, so it must be assigned before the first token
     * arrives.
     */
    public SharedPreferences preferences;

    public static void showNotification ( Context context, String notificationOrPayload, Map<String, String> extras )
    {
        Notification notif = VintageFlowHelper.buildNotification (context.getResources(), notificationOrPayload, extras);
        try
        {
            VintageFlowHelper.displayNotification (context, notif);
        }
        catch ( JSONException e )
        {
            Log.e ("FcmListenerService", "JSONException: " + e);
        }
    }

    @Override
    public final void onMessageReceived ( RemoteMessage remoteMessage )
    {
        // Handle the message on a background thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute (new TaggedRunnable (18, this, remoteMessage));
        // shutdown lets the submitted task finish but refuses new ones, so the executor's thread
        // ends after this one message.
        executor.shutdown ();
    }

    @Override
    public final void onNewToken (String token)
    {
        // Save FCM token for future reference
        preferences.edit ().putString ("push_token", token).apply ();
        // Register device with Adjust
        Adjust.setPushToken (token, getApplicationContext ());
        // If we are signed in, register token for this user
        if (CoreApplication.getUserId () > 0L)
            SessionManager.registerPushToken (token);
    }
}
