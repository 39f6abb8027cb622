package app.converters;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps a list of ids in one TEXT column, as a JSON array.
 */
public class LongListConverter extends JsonConverter<ArrayList<Long>> {

    public LongListConverter() {
        super(new TypeToken<ArrayList<Long>>() {}.getType());
    }
}
