/*
 * Converts between android.net.Uri and a JSON string. Serialization writes the Uri's toString, and
 * deserialization passes the string through UrlUtils.toHttpsUrl before Uri.parse.
 */
package com.soltator.gsonserializers;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.campaign2.UrlUtils;

public class UriAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {

    @Override public final JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override public final Uri deserialize(JsonElement json, Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {
        // getAsString expects a JSON primitive; the text is rewritten by toHttpsUrl before
        // parsing.
        String url = UrlUtils.toHttpsUrl(json.getAsString());
        Uri uri = Uri.parse(url);
        return uri;
    }
}
