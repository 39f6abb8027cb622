package app.converters;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps a list of strings in one TEXT column, as a JSON array.
 */
public class StringListConverter extends JsonConverter<ArrayList<String>> {

    public StringListConverter() {
        super(new TypeToken<ArrayList<String>>() {}.getType());
    }
}
