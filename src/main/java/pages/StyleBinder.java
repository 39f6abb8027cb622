package pages;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.WineStyle;

/**
 * Binds a wine style card; a tap opens the style's detail page.
 */
public final class StyleBinder {
    public final Context context;
    public final WineStyle style;

    public StyleBinder(Context context, WineStyle style) {
        this.context = context;
        this.style = style;
    }
}
