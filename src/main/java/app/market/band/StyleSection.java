/*
 * Wine-style taste-preference band that titles itself with a style's name. Its background comes
 * from the style's own image or, failing that, its local region's wine image.
 */
package app.market.band;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.campaign2.UrlUtils;
import app.database.DatabaseHelper;
import app.market.context.BandContext;

public final class StyleSection extends TastePreferenceBand {

    public WineStyle style;

    public StyleSection(BandContext bandContext, FragmentActivity activity) {
        super(bandContext, activity, PreferenceType.STYLE);
    }

    @Override
    public final String buildPreferenceName() {
        // Caches the loaded style, so getBackgroundImageUri depends on this method having run
        // first.
        style = DatabaseHelper.getWineStyleDao().load(selectedObjectId);
        return style != null ? style.getName() : "";
    }

    @Override
    public final Uri getBackgroundImageUri() {
        if (style != null) {
            // Uses the style's background image location when present. Otherwise it takes the
            // local region's wine image location, and null when neither exists.
            String backgroundImage = style.getBackgroundImage() != null && style.getBackgroundImage().getLocation() != null ? style.getBackgroundImage().getLocation() : style.getLocal_region() != null && style.getLocal_region().getWineImage() != null ? style.getLocal_region().getWineImage().getLocation() : null;
            if (backgroundImage != null) {
                return Uri.parse(UrlUtils.toHttpsUrl(backgroundImage));
            }
        }
        return null;
    }
}
