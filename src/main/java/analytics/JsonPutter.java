/*
 * Writes each key/value pair it receives into the wrapped JSONObject, as trackEvent does with
 * EventTracker.counters; both must be Strings, and a JSONException is logged, not thrown.
 */
package analytics;

import android.util.Log;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPutter implements BiConsumer 
{
    public final JSONObject json;

    public JsonPutter(JSONObject json) {
        this.json = json;
    }

    @Override
    public void accept(Object key, Object value) {
        try {
            json.put((String)key,(String) value);
        } catch (JSONException e) {
            Log.e("b", "JSONException", e);
        }
    }}
