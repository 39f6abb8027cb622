/*
 * Gson adapter that writes a Currency as its ISO 4217 code string and reads it back from that
 * code.
 */
package typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Currency;

public final class CurrencyTypeAdapter extends TypeAdapter<Currency> {

    @Override
    public final void write(final JsonWriter out, final Currency value) throws IOException {
        // value must be non-null, because its code is read directly.
        out.value(value.getCurrencyCode());
    }

    @Override
    public final Currency read(final JsonReader in) throws IOException {
        try {
            // "EUR" reads back as the euro Currency; an unknown code such as "ABC" makes
            // getInstance throw, and the catch returns null instead.
            return Currency.getInstance(in.nextString());
        } catch (Exception ignore) {
            return null;
        }
    }

}
