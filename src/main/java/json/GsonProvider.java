/*
 * Holds one Gson, built once when the class loads, that every caller reads through the static gson
 * field. The private constructor keeps the class from being instantiated.
 */
package json;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soltator.gsonserializers.ActivityItemTypeAdapter;
import com.soltator.gsonserializers.BannerAdapter;
import com.soltator.gsonserializers.UriAdapter;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.Banner;

import java.util.Currency;

import typeadapters.CurrencyTypeAdapter;

/**
 * The Gson the REST client and the app's parsers share, with the app's type adapters.
 */
public final class GsonProvider {

    /**
     * Dates use millisecond precision and an XXX offset such as +01:00, or Z for zero. Uri goes
     * through a hierarchy adapter, so the concrete Uri subclasses also use UriAdapter.
     */
    public static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
            .registerTypeAdapter(ActivityItem.class, new ActivityItemTypeAdapter())
            .registerTypeAdapter(Banner.class, new BannerAdapter())
            .registerTypeHierarchyAdapter(Uri.class, new UriAdapter())
            .registerTypeAdapter(Currency.class, new CurrencyTypeAdapter())
            .create();

    private GsonProvider() {
    }
}
