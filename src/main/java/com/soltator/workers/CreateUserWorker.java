/*
 * Registers a new account in the background and sets up the local session for it. enqueue packs
 * the sign-up fields, including an optional image path, into the work input. performWork
 * base64-encodes the image, calls the create-user endpoint, then logs in with the same password.
 * On success it stores the user id, profile, roles and image preferences, links Facebook when a
 * session exists, sets analytics properties and posts UserCreatedEvent. Failures post
 * CreateUserFailedEvent and return a failed result.
 */
package com.soltator.workers;

import dagger.hilt.EntryPoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.CreateNewUserBody;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.campaign2.DateFormatHelper;
import app.campaign2.SocialNetworkConnector;
import app.campaign2.OnboardingStep;
import app.campaign2.UrlUtils;
import app.campaign2.VintageImageUtils;

import reporting.ErrorReporter;

import app.net.interceptors.SessionManager;

import errors.ErrorParser;

import events.CreateUserFailedEvent;
import events.UserCreatedEvent;

import account.DeviceIdProvider;

import androidx.work.ExistingWorkPolicy;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import app.api2.AnalyticsComponent;
import app.analytics.EventTracker;
import di.RestComponent;

import app.analytics.AnalyticsAction;

public class CreateUserWorker extends ConnectedWorker {

    public static void enqueue(String email, String password, String firstName, String lastName, Uri userImage,
                               String state, String country, String locale, boolean subscribedForOffers) {
        // The email is attached to error reports as a custom key before the work is queued, so
        // reports raised during sign-up carry it.
        ErrorReporter.getInstance().setCustomKey("email", email);

        String userImageAsString = null;
        if (userImage != null) {
            // The Uri is stored as its string form, and performWork passes that string to
            // BitmapFactory.decodeFile as a file path, so it is expected to be a plain path.
            userImageAsString = userImage.toString();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        map.put("first_name", firstName);
        map.put("last_name", lastName);
        map.put("user_image", userImageAsString);
        map.put("state", state);
        map.put("country", country);
        map.put("language", locale);
        map.put("subscribed_for_offers", subscribedForOffers);

        Data data = new Data(map);
        Data.toByteArrayInternalV1(data);

        // REPLACE cancels a pending sign-up, so only the latest details are sent.
        enqueueWork("CreateUserWorker", data, CreateUserWorker.class, ExistingWorkPolicy.REPLACE);
    }

    public CreateUserWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public final Result performWork() {
        final String email = getString("email");
        final String password = getString("password");
        final String first_name = getString("first_name");
        final String last_name = getString("last_name");
        final String user_image_path = getString("user_image");
        final String state = getString("state");
        final String country = getString("country");
        final String locale = getString("language");
        // Defaults to false when the key is absent.
        final boolean subscribed_for_offers = getInputData().getBoolean("subscribed_for_offers", false);

        String base64encoded = null;
        // The photo is decoded and base64-encoded only when an image path was given. Otherwise the
        // request body carries null for the image.
        if (user_image_path != null) {
            Bitmap user_image = BitmapFactory.decodeFile(user_image_path);
            base64encoded = UpdateUserPhotoWorker.encodeImage(user_image);
        }

        EventTracker eventTracker = EntryPoints.get(getApplicationContext(), AnalyticsComponent.class).getEventTracker();

        try {
            // execute runs synchronously on the worker thread. An IOException from the network
            // calls in this block jumps to the outer catch.
            Response<UserBackend> apiResponse = SessionManager.getInstance().getRestService()
                .createNewUser(new CreateNewUserBody(email, password, first_name, last_name, base64encoded,
                        state, country, locale, subscribed_for_offers)).execute();

            if (!apiResponse.isSuccessful()) {
                // The failure event is posted before the error body is parsed, so listeners hear
                // of the failure even if parsing finds nothing.
                EventBus.getDefault().post(new CreateUserFailedEvent(apiResponse, email, password));
                ErrorResponse errorResponse = ErrorParser.parseError(apiResponse.errorBody());
                // Falls back to this key when the error body cannot be parsed or has no error
                // object. The chosen message is returned under output_error in the failure data.
                String errorString = "SOMETHING_WENT_WRONG";

                if (null != errorResponse) {
                    if (null != errorResponse.getError()) {
                        errorString = errorResponse.getError().getMessage();
                    }
                }

                Map<String, Object> output = new HashMap<>();
                output.put("output_error", errorString);

                Data data = new Data(output);
                Data.toByteArrayInternalV1(data);

                return new Result.Failure(data);
            }

            UserBackend userBackend = apiResponse.body();

            // When the request's email was empty, the email returned by the server is used for
            // login. An unsuccessful login fails the work even though the account was already
            // created on the server.
            boolean success = SessionManager.loginWithPassword(TextUtils.isEmpty(email) ? userBackend.email : email, password).isSuccessful();
            if (!success) {
                EventBus.getDefault().post(new CreateUserFailedEvent(apiResponse, email, password));
                return new Result.Failure();
            }

            long userId = userBackend.getId();

            new AnalysisInitializer().sendAnalysisData(getApplicationContext());

            // commit writes synchronously instead of using apply, which is why the ApplySharedPref
            // lint check is suppressed on this method.
            CoreApplication.instance.getWineListPreferences().edit().putLong("userId", userId).commit();

            SessionManager.saveUserProfile(userBackend);
            DateFormatHelper.updateUser(userBackend);

            try {
                // Loading roles is best effort: an unsuccessful response is ignored and an
                // IOException is swallowed, so registration still succeeds without roles.
                Response<?> rolesResponse = SessionManager.getInstance().getRestService().getUserRoles(CoreApplication.getUserId()).execute();

                if (rolesResponse.isSuccessful()) {
                    DeviceIdProvider.setRoles((List) rolesResponse.body());
                }
            } catch (IOException ignored) {
                // Roles are optional; setup continues without them.
            }

            // Logged in and we have user data - save we have created a profile

            // Save flag that we created an profile
            CoreApplication.instance.getWineListPreferences().edit().putBoolean("profile_modified",
                    true).putString("user_name", email).commit();

            // The avatar URI is stored only when one can be derived from the image variations.
            if (userBackend.image != null) {
                Uri logoUri = null;
                if(userBackend.image.variations != null)
                    logoUri = VintageImageUtils.getImageUri(userBackend.image.variations);

                if (logoUri != null) {
                    CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_logo", logoUri.toString()).commit();
                }
            }

            if (userBackend.background_image != null) {
                String locationUrl = userBackend.background_image.getLocation();
                // The background URL is stored as https only when it differs from the fixed
                // default background path. With the default, any existing preference is left as it
                // was.
                if (!"//images.app.example/users/backgrounds/default_1.jpg".equals(locationUrl)) {
                    CoreApplication.instance.getWineListPreferences().edit().putString("preference_profile_background",
                            UrlUtils.toHttpsUrl(userBackend.background_image.getLocation())).commit();
                }
            }
            // The flag key includes the id, so user 42 gives new_user_my_wines42.
            CoreApplication.instance.getWineListPreferences().edit().putBoolean("new_user_my_wines" + userId, true).commit();

            // This pass writes the avatar again and, when no URI can be derived, removes
            // pref_key_logo, so no logo is kept for an image without usable variations.
            if (userBackend.image != null) {
                Uri logoUri = null;
                if(userBackend.image.variations != null)
                    logoUri = VintageImageUtils.getImageUri(userBackend.image.variations);

                if (logoUri != null) {
                    CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_logo",
                        logoUri.toString()).commit();
                } else {
                    CoreApplication.instance.getWineListPreferences().edit().remove("pref_key_logo").commit();
                }
            }

            if (userBackend.background_image != null) {
                String locationUrl = userBackend.background_image.getLocation();
                if (!"//images.app.example/users/backgrounds/default_1.jpg".equals(locationUrl)) {
                    CoreApplication.instance.getWineListPreferences().edit().putString("preference_profile_background",
                        UrlUtils.toHttpsUrl(userBackend.background_image.getLocation())).commit();
                }
            }
            CoreApplication.instance.getWineListPreferences().edit().putBoolean("new_user_my_wines" + userId, true).commit();

            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            String facebookAccessToken = null;
            if (accessToken != null) {
                facebookAccessToken = accessToken.getToken();
            }

            // Facebook linking runs only when a user id is set, the SDK holds a current access
            // token, and a Facebook user id was saved earlier. Both strings must be non-empty.
            String facebookUserId = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", "");
            if(CoreApplication.getUserId() > 0 && !TextUtils.isEmpty(facebookAccessToken)&& !TextUtils.isEmpty(facebookUserId)) {
                SoltatorGoRestInterface restInterface = EntryPoints.get(getApplicationContext(), RestComponent.class).getRestInterface();
                new SocialNetworkConnector();
                SocialNetworkConnector.connectFacebook(getApplicationContext().getResources(), restInterface, facebookUserId, facebookAccessToken);
            }

            // The creation time is formatted in UTC with English month abbreviations, whatever the
            // device locale and zone, before it is set as the $created property.
            DateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            eventTracker.setProperty(sdf.format(new Date()), "$created");
            eventTracker.setProperty(userId, "UID");

            EventBus.getDefault().post(new UserCreatedEvent());

            CoreApplication.instance.trackEvent(AnalyticsAction.REGISTRATION);
            // A static flag, so onboarding stays enabled for the rest of the process.
            OnboardingStep.enabled = true;
        } catch (IOException e) {
            // An IOException from the network calls fails the work without a retry and posts
            // CreateUserFailedEvent with no response.
            EventBus.getDefault().post(new CreateUserFailedEvent(null, email, password));
            return new Result.Failure();
        }

        return new Result.Success();
    }
}
