/*
 * Gson adapter that converts values through an intermediate JsonElement tree. Reading parses the
 * stream into a tree with elementAdapter and then binds that tree with valueAdapter. Writing does
 * the reverse.
 */
package app.net.interceptors;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DelegatingJsonAdapter extends TypeAdapter<Object> {
    public final TypeAdapter valueAdapter;
    public final TypeAdapter elementAdapter;

    public DelegatingJsonAdapter(TypeAdapter valueAdapter, TypeAdapter elementAdapter) {
        this.valueAdapter = valueAdapter;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        JsonElement tree = (JsonElement) elementAdapter.read(in);
        try {
            TypeAdapter r = valueAdapter;
            return r.read(new JsonTreeReader(tree));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter v = valueAdapter;
        // The whole value is first built as a tree in memory, so valueAdapter never writes to out
        // directly.
        JsonElement tree = null;
            try {
                JsonTreeWriter t = new JsonTreeWriter();
                v.write(t, value);
                tree = t.get();
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        boolean serializeNulls = out.getSerializeNulls();
        // Forcing serializeNulls keeps the null members already in the tree. The caller's setting
        // is restored in finally even when writing fails.
        out.setSerializeNulls(true);
        try {
            elementAdapter.write(out, tree);
        } finally {
            out.setSerializeNulls(serializeNulls);
        }
    }
}
