// Stands in for the Salesforce case SDK's drop-down field of a case form.
package fields;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies a builder's settings into a never-hidden field; options and keys remain the builder's own
 * lists.
 */
public final class DropdownField extends prechat.PreChatField {

    public final String id;
    public final boolean enabled;
    public final List<DropdownOption> options;
    public final DropdownOption value;
    public final List<String> keys;

    public DropdownField(DropdownFieldBuilder builder, String label, String id) {
        super(id, builder.defaultValue, false, label);
        this.id = id;
        this.enabled = builder.enabled;
        this.options = builder.options;
        this.value = builder.defaultValue;
        this.keys = builder.keys;
    }

    public static final class DropdownOption {
        public final String value;
        public final String label;

        public DropdownOption(String value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    public static final class DropdownFieldBuilder {
        public boolean enabled;
        public final List<DropdownOption> options = new ArrayList<>();
        public DropdownOption defaultValue;
        public final List<String> keys = new ArrayList<>();

        public DropdownField build(String label, String id) {
            return new DropdownField(this, label, id);
        }
    }
}
