package app.net.interceptors;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;

import analytics.Analytics;

import hx.a0_2;
import hx.e0;
import hx.f0_2;
import hx.g0_2;
import hx.v_2;
import hx.w_2;
import hx.z_2;

import java.io.IOException;
import java.io.Serializable;
import java.util.regex.Pattern;

import ro.AccessDeniedEvent;
import app.analytics.EventTracker;

/**
 * Interceptor that catches http responses from API and sometimes displays a toast.
 */
public final class ErrorResponseInterceptor implements v_2 {

    /**
     * logEnabled is final and set false in the constructor, so every logEnabled branch below is
     * skipped.
     */
    public final EventTracker tracker;
    public final boolean logEnabled;

    public ErrorResponseInterceptor(EventTracker tracker) {
        this.logEnabled = false;
        this.tracker = tracker;
    }

    /**
     * When logging is enabled, reads the request body and fetches the access token for GET and POST requests.
     */
    public final void ensureAccessToken(a0_2 request) {
        if (logEnabled) {
            e0 body;
            if ((body = request.d) != null) {
                try {
                    wx.e_2 buffer = new wx.e_2();
                    body.d(buffer);
                    buffer.L();
                } catch (IOException e) {
                }
            }
            // hash codes of "GET" and "POST"
            switch (request.b.hashCode()) {
                case 70454:
                    if (request.b.equals("GET")) {
                        SessionManager.oauth.getAccessToken();
                    }
                    break;
                case 2461856:
                    if (request.b.equals("POST")) {
                        SessionManager.oauth.getAccessToken();
                    }
            }
        }
    }

    @Override
    public final f0_2 b(mx.f_2 chain) throws IOException {
        try {
            a0_2 request = chain.e;
            f0_2 response = chain.c(request);
            g0_2 responseBody = response.r;
            w_2 contentType = responseBody.c();
            // Successful responses are returned without their body being read.
            if (response.i()) return response;

            String content = null;
            ErrorResponse errorResponse = null;
            try {
                // Reading the body consumes it, so a new body with the same content type replaces
                // it. If reading fails, content stays null and the original response is kept. If
                // only parsing fails, errorResponse stays null.
                content = responseBody.m();
                // reset the body
                f0_2.a_2 npBody = new f0_2.a_2(response);
                npBody.g = g0_2.b_2.a(content, contentType);
                response = npBody.a();
                errorResponse = (ErrorResponse) new Gson().e(ErrorResponse.class, content);
            } catch (Exception e) {
            }

            String message;
            String userMessage;
            int statusCode = response.d;
            // The default remains when the body could not be read or parsed. It becomes null if
            // the parsed error has no message.
            String localizedDescription = "unparseable error message";
            if (content != null) {
                try {
                    localizedDescription = errorResponse.getError().getMessage();
                } catch (Exception e) {
                }
            }

            switch (statusCode) {
                    case 400: // HTTP_BAD_REQUEST (400)
                        ensureAccessToken(request);
                        message = "HTTP_BAD_REQUEST";
                        userMessage = message;
                        Serializable[] props = {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        // Only the 400 case swallows tracking and reporting failures.
                        try {
                            tracker.trackEvent(Analytics.EventName.API_RESPONSES_ERROR, props);
                            rb.e_2.a().c(new Exception(message));
                        } catch (Exception ex) {
                        }
                        if (logEnabled) {
                            CoreApplication.showToastMessage(message);
                            ensureAccessToken(request);
                        }
                        break;
                    // 403 falls through on purpose, so it is also tracked and reported as
                    // HTTP_UNAUTHORIZED with status 403.
                    case 403: // HTTP_ACCESS_DENIED (403), continues with the 401 handling
                        ensureAccessToken(request);
                        if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getCode() != null) {
                            // Codes "1" and "1138" post an AccessDeniedEvent. "17" always shows
                            // the server message. Other codes show it only with logging on.
                            switch (errorResponse.getError().getCode()) {
                                case "1":
                                case "1138":
                                    x10.b_2.b().g(new AccessDeniedEvent(localizedDescription));
                                    if (logEnabled) CoreApplication.showToastMessage(localizedDescription);
                                    break;
                                case "17":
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
                        tracker.trackEvent(Analytics.EventName.API_RESPONSES_ERROR, props);
                        rb.e_2.a().c(new Exception(message));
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
                        tracker.trackEvent(Analytics.EventName.API_RESPONSES_ERROR, props);
                        rb.e_2.a().c(new Exception(message));
                        if (logEnabled) CoreApplication.showToastMessage(message);
                        break;
                    case 500: // HTTP_INTERNAL_ERROR (500)
                        ensureAccessToken(request);
                        message = "HTTP_INTERNAL_ERROR";
                        userMessage = message;
                        props = new Serializable[] {
                                "localizeddescription", localizedDescription, "usermessage", userMessage, "status code", statusCode
                        };
                        tracker.trackEvent(Analytics.EventName.API_RESPONSES_ERROR, props);
                        rb.e_2.a().c(new Exception(message));
                        // The server message is shown only when the body parsed into an error with
                        // a code. Otherwise the generic text appears only with logging on.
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
                        tracker.trackEvent(Analytics.EventName.API_RESPONSES_ERROR, props);
                        rb.e_2.a().c(new Exception(message));
                        if (logEnabled) CoreApplication.showToastMessage(message);
                        break;
                }

            return response;
        } catch (IOException e) {
            // Network failures are reported before either branch.
            rb.e_2.a().c(e);

            if (logEnabled) {
                CoreApplication.showToastMessage("network error: " + e.getMessage());
                throw e;
            } else {
                // answer with an empty 408 response instead of failing the call
                f0_2.a_2 builder = new f0_2.a_2();
                a0_2 request = chain.e;
                builder.a = request;
                builder.b = z_2.HTTP_2;
                Pattern contentType = w_2.e;
                g0_2 responseBody = g0_2.b_2.a("", w_2.a_2.b("application/json"));
                builder.g = responseBody;
                builder.c = 408;
                builder.d = "network error";
                return builder.a();
            }
        }
    }
}
