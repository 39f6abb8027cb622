/*
 * Checks each API response after the call returns. Successful responses pass through untouched. An
 * error response has its body read, parsed into ErrorResponse and re-attached, then is tracked,
 * recorded in Crashlytics and sometimes shown as a toast, depending on the status code and the
 * server's error code. A network IOException is recorded and then either rethrown or replaced with
 * a synthetic empty 408 response, depending on logEnabled.
 */
package app.net.interceptors;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;


import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.Serializable;

import ro.AccessDeniedEvent;
import app.analytics.EventTracker;

/**
 * Interceptor that catches http responses from API and sometimes displays a toast.
 */
public final class ErrorResponseInterceptor implements Interceptor {

    /**
     * Receives an API_RESPONSES_ERROR event for each of the handled error status codes.
     */
    public final EventTracker tracker;
    /**
     * Gates the toasts, the rethrow of network errors and the work in ensureAccessToken. It is
     * final and fixed by the constructor.
     */
    public final boolean logEnabled;

    public ErrorResponseInterceptor(EventTracker tracker) {
        this.logEnabled = false;
        this.tracker = tracker;
    }

    /**
     * When logging is enabled, reads the request body and fetches the access token for GET and POST requests.
     */
    public final void ensureAccessToken(Request request) {
        // With logEnabled false, the method returns without touching the request.
        if (logEnabled) {
            RequestBody body;
            if ((body = request.body()) != null) {
                // Writes the body into a scratch buffer. An IOException while doing so is ignored,
                // so the token step below still runs.
                try {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    buffer.readUtf8();
                } catch (IOException e) {
                }
            }
            // hash codes of "GET" and "POST"
            switch (request.method().hashCode()) {
                case 70454:
                    // The equals check guards against another method name sharing the same hash
                    // code.
                    if (request.method().equals("GET")) {
                        SessionManager.oauth.getAccessToken();
                    }
                    break;
                case 2461856:
                    if (request.method().equals("POST")) {
                        SessionManager.oauth.getAccessToken();
                    }
            }
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            // An IOException from proceed, such as a connection failure, skips the status handling
            // and lands in the outer catch.
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            MediaType contentType = responseBody.contentType();
            // Successful responses are returned before their body is touched, so they are not
            // buffered here.
            if (response.isSuccessful()) return response;

            String content = null;
            ErrorResponse errorResponse = null;
            try {
                // string() consumes the one-shot body stream, which is why the response is rebuilt
                // around the buffered text before anything else can read it.
                content = responseBody.string();
                // reset the body
                response = response.newBuilder().body(ResponseBody.create(content, contentType)).build();
                // A body that is not valid JSON throws here. The throw is swallowed, leaving
                // errorResponse null while content keeps the raw text.
                errorResponse = new Gson().fromJson(content, ErrorResponse.class);
            } catch (Exception e) {
            }

            String message;
            String userMessage;
            int statusCode = response.code();
            // Stays at this default when the body could not be read. It also stays when parsing
            // failed or the error object is missing, because the resulting exception is swallowed.
            // A parsed error with a null message sets it to null.
            String localizedDescription = "unparseable error message";
            if (content != null) {
                try {
                    localizedDescription = errorResponse.getError().getMessage();
                } catch (Exception e) {
                }
            }

            // Status codes other than these six get no tracking and no toast, and the response is
            // returned as is.
            switch (statusCode) {
                    case 400: // HTTP_BAD_REQUEST (400)
                        ensureAccessToken(request);
                        message = "HTTP_BAD_REQUEST";
                        userMessage = message;
                        Serializable[] props = {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        // Only in this case are failures from tracking and Crashlytics swallowed.
                        // In the other cases an unchecked exception from them propagates out of
                        // intercept.
                        try {
                            tracker.trackEvent(EventTracker.EventName.API_RESPONSES_ERROR, props);
                            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                        } catch (Exception ex) {
                        }
                        if (logEnabled) {
                            CoreApplication.showToastMessage(message);
                            ensureAccessToken(request);
                        }
                        break;
                    case 403: // HTTP_ACCESS_DENIED (403), continues with the 401 handling
                        ensureAccessToken(request);
                        // Without a parsed error code, a 403 produces no event and no toast at
                        // this stage.
                        if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getCode() != null) {
                            switch (errorResponse.getError().getCode()) {
                                case "1":
                                case "1138":
                                    // Codes 1 and 1138 post an AccessDeniedEvent carrying the
                                    // server's message on the default EventBus.
                                    EventBus.getDefault().post(new AccessDeniedEvent(localizedDescription));
                                    if (logEnabled) CoreApplication.showToastMessage(localizedDescription);
                                    break;
                                case "17":
                                    // Code 17 is the only 403 error code whose message reaches the
                                    // user regardless of logEnabled.
                                    CoreApplication.showToastMessage(localizedDescription);
                                    break;
                                default:
                                    if (logEnabled) CoreApplication.showToastMessage(localizedDescription);
                                    break;
                            }
                        }
                    case 401: // HTTP_UNAUTHORIZED (401)
                        ensureAccessToken(request);
                        message = "HTTP_UNAUTHORIZED";
                        userMessage = message;
                        props = new Serializable[] {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        // Reached for both 401 and 403. A 403 is therefore tracked and recorded
                        // under the HTTP_UNAUTHORIZED message, while props still carries the real
                        // status code.
                        tracker.trackEvent(EventTracker.EventName.API_RESPONSES_ERROR, props);
                        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                        if (logEnabled) {
                            CoreApplication.showToastMessage(message);
                        }
                        break;
                    case 408: // HTTP_CLIENT_TIMEOUT (408)
                        ensureAccessToken(request);
                        message = "HTTP_CLIENT_TIMEOUT";
                        userMessage = message;
                        props = new Serializable[] {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        tracker.trackEvent(EventTracker.EventName.API_RESPONSES_ERROR, props);
                        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                        if (logEnabled) CoreApplication.showToastMessage(message);
                        break;
                    case 500: // HTTP_INTERNAL_ERROR (500)
                        ensureAccessToken(request);
                        message = "HTTP_INTERNAL_ERROR";
                        userMessage = message;
                        props = new Serializable[] {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        tracker.trackEvent(EventTracker.EventName.API_RESPONSES_ERROR, props);
                        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                        // The server's message is shown to the user only when the body parsed into
                        // an error with a code and a non-null message. Otherwise the generic label
                        // appears only with logEnabled.
                        if (localizedDescription == null || errorResponse == null || errorResponse.getError() == null || errorResponse.getError().getCode() == null) {
                            if (logEnabled) CoreApplication.showToastMessage(message);
                        } else {
                            CoreApplication.showToastMessage(localizedDescription);
                        }
                        break;
                    case 503: // HTTP_UNAVAILABLE (503)
                        ensureAccessToken(request);
                        message = "HTTP_UNAVAILABLE";
                        userMessage = message;
                        props = new Serializable[] {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        tracker.trackEvent(EventTracker.EventName.API_RESPONSES_ERROR, props);
                        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                        if (logEnabled) CoreApplication.showToastMessage(message);
                        break;
                }

            return response;
        } catch (IOException e) {
            // Recorded before branching, so the exception reaches Crashlytics whether or not it is
            // rethrown.
            FirebaseCrashlytics.getInstance().recordException(e);

            if (logEnabled) {
                CoreApplication.showToastMessage("network error: " + e.getMessage());
                // Rethrowing makes the call fail with the original network exception.
                throw e;
            } else {
                // answer with an empty 408 response instead of failing the call
                Response.Builder builder = new Response.Builder();
                Request request = chain.request();
                builder.request(request);
                // OkHttp's Response.Builder needs a request, protocol, code and message before
                // build() succeeds, so each one is set here.
                builder.protocol(Protocol.HTTP_2);
                // An empty JSON-typed body means callers that read the body get an empty string
                // instead of a missing body.
                ResponseBody responseBody = ResponseBody.create("", MediaType.get("application/json"));
                builder.body(responseBody);
                // This synthetic 408 is built after the status switch, so it is not tracked as
                // HTTP_CLIENT_TIMEOUT.
                builder.code(408);
                builder.message("network error");
                return builder.build();
            }
        }
    }
}
