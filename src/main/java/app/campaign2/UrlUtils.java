package app.campaign2;

import android.net.Uri;
import android.text.TextUtils;

import com.soltator.CoreApplication;

public final class UrlUtils {
    public static final int DEFAULT_FLAGS = 0;

    public static String purchaseOrdersUrl(String userPurchaseId) {
        return "https://www.winery.example"
                + "/users"
                + "/"
                + CoreApplication.getUserId()
                + "/purchase_orders"
                + "/"
                + userPurchaseId
                + "?request_login_for_user_id="
                + CoreApplication.getUserId();
    }

    public static Uri parseAvatarUri(String url) {
        try {
            // A value with a slash, or an empty one, is treated as a URL and forced to https. A
            // bare name such as abc.jpg is appended to the avatar base path. Any exception gives
            // null.
            if (TextUtils.isEmpty(url) || (url.contains("/"))) {
                return Uri.parse(toHttpsUrl(url));

            } else {
                return Uri.parse("https://images.winery.example/avatars/" + url);
            }

        } catch (Exception e) {
            return null;
        }
    }

    public static String toHttpsUrl(String url) {
        return ensureScheme(url, "https");
    }

    /**
     * Pass scheme without colon at the end, eg "https"
     */
    public static String ensureScheme(String url, String scheme) {

        if (TextUtils.isEmpty(url) || url.startsWith("file:///") || url.startsWith("soltator://")) {
            return url;
        }

        try {
            Uri parsed = Uri.parse(url);
            // This uses contains rather than equals, so asking for "http" keeps an https URL
            // unchanged.
            if (parsed.getScheme() != null && parsed.getScheme().contains(scheme)) {
                return url;
            } else {
                return parsed.buildUpon()
                        .scheme(scheme)
                        .toString();
            }

        } catch (Exception ignore) {
            // Fallback when parsing fails: the scheme is joined to the text from the first slash
            // on, or to the whole url if it has no slash.
            String when = scheme + ':';
            try {
                url = url.substring(url.indexOf('/'));
            } catch (Exception ignore1) {
            }
            return when + url;
        }

    }
}
