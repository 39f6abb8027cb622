// Stands in for the Salesforce service SDK's logging event serializer.
package com.salesforce.android.service.common.liveagentlogging.internal.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import events.BaseEvent;

/**
 * Writes a logging event with its own fields.
 */
public final class BaseEventSerializer implements JsonSerializer<BaseEvent> {

    @Override
    public JsonElement serialize(BaseEvent src, Type typeOfSrc, JsonSerializationContext context) {
        return new Gson().toJsonTree(src, src.getClass());
    }
}
