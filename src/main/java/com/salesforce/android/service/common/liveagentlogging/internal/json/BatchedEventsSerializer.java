// Stands in for the Salesforce service SDK's serializer of event batches.
package com.salesforce.android.service.common.liveagentlogging.internal.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import batching.BatchedEvents;
import events.BaseEvent;

/**
 * Writes a batch as an array of its events, each through the BaseEvent serializer.
 */
public final class BatchedEventsSerializer implements JsonSerializer<BatchedEvents> {

    @Override
    public JsonElement serialize(BatchedEvents src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (BaseEvent event : src.events) {
            array.add(context.serialize(event, BaseEvent.class));
        }
        return array;
    }
}
