package builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of named values being built; AppUtils.copyBuilder makes a new builder holding the values
 * of another.
 */
public class Builder {

    public final Map<String, Object> values = new LinkedHashMap<>();

    public Builder() {
    }

    public Builder(Builder other) {
        if (other != null) values.putAll(other.values);
    }
}
