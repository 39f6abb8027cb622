/*
 * Pairs a value with an int type tag. The Boolean constructor uses tag 0, and getValue returns the
 * stored value for every tag.
 */
package app.support;

import java.io.Serializable;

public final class TaggedValue {
    public int type;
    public Object value;

    public TaggedValue(Serializable value, int type) {
        this.type = type;
        this.value = value;
    }

    public TaggedValue(Boolean bool) {
        this(bool, 0);
    }

    public final Object getValue() {
        switch (this.type) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
