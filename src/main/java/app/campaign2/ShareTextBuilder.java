package app.campaign2;

import android.content.Context;
import android.text.TextUtils;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * The text of a shared rating: what was rated (or that a wine was scanned when the label is not
 * matched), by whom it is made, the rating, where, and the tasting note.
 */
public final class ShareTextBuilder {

    /** From a stored vintage; place is the full place phrase and country the wine's country. */
    public static String buildShareText(Context context, UserVintage userVintage, Vintage vintage, MatchStatus status,
                                        String wineryName, float rating, String place, String country, String note) {
        String wineName = vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
        StringBuilder text = start(status, wineName, wineryName, rating);
        if (!TextUtils.isEmpty(country) && !"NA".equals(country)) {
            text.append(" from ").append(country);
        }
        // A bare place name gets " at " in front; a ready phrase (", which I just ...") is kept.
        if (!TextUtils.isEmpty(place) && !place.startsWith(",") && !place.startsWith(" ")) {
            place = " at " + place;
        }
        return finish(text, place, note);
    }

    /** From the rating screen's values; vintageText is the vintage year shown after the name. */
    public static String buildShareText(Context context, MatchStatus status, String wineName, String wineryName,
                                        float rating, String place, String vintageText, String note) {
        String name = TextUtils.isEmpty(vintageText) || wineName == null ? wineName : wineName + " " + vintageText;
        StringBuilder text = start(status, name, wineryName, rating);
        return finish(text, TextUtils.isEmpty(place) ? null : " at " + place, note);
    }

    private static StringBuilder start(MatchStatus status, String wineName, String wineryName, float rating) {
        StringBuilder text = new StringBuilder();
        if (!MatchStatus.Matched.equals(status) || TextUtils.isEmpty(wineName)) {
            text.append("I just scanned a wine");
        } else {
            text.append("I rated ").append(wineName);
        }
        if (!TextUtils.isEmpty(wineryName)) {
            text.append(" by ").append(wineryName);
        }
        if (rating > 0f) {
            text.append(" ").append(rating).append("/5");
        }
        return text;
    }

    private static String finish(StringBuilder text, String place, String note) {
        if (!TextUtils.isEmpty(place)) {
            text.append(place);
        }
        text.append('.');
        if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(note.trim())) {
            text.append(' ').append(note.trim());
        }
        return text.toString();
    }
}
