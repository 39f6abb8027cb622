// Stands in for the Salesforce case SDK's text field of a case form.
package fields;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies a builder's settings into a never-hidden field; keys remains the builder's own list.
 */
public final class TextField extends prechat.PreChatField {

    public final String id;
    public final boolean enabled;
    public final int keyboard;
    public final String value;
    public final List<String> keys;

    public TextField(TextFieldBuilder builder, String label, String id) {
        super(id, builder.defaultValue, false, label);
        this.id = id;
        this.enabled = builder.enabled;
        this.keyboard = builder.keyboard;
        this.value = builder.defaultValue;
        this.keys = builder.keys;
    }

    public static final class TextFieldBuilder {
        public boolean enabled;
        /** An android.text.InputType value; 0 leaves the default. */
        public int keyboard;
        public String defaultValue;
        public final List<String> keys = new ArrayList<>();

        public TextField build(String label, String id) {
            return new TextField(this, label, id);
        }
    }
}
