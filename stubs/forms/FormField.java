// Stands in for the Salesforce chat SDK's pre-chat entity field: maps a request field onto a field
// of the created record.
package forms;

import chatmodel.RequestField;

public final class FormField {

    public final boolean editable;
    public final boolean required;
    public final boolean doNotAutoPrefill;
    public final String fieldId;
    public final RequestField requestField;

    public FormField(FormFieldBuilder builder) {
        this.editable = builder.editable;
        this.required = builder.required;
        this.doNotAutoPrefill = builder.doNotAutoPrefill;
        this.fieldId = builder.fieldId;
        this.requestField = builder.requestField;
    }

    public static final class FormFieldBuilder {
        public boolean editable;
        public boolean required;
        public boolean doNotAutoPrefill;
        public String fieldId;
        public RequestField requestField;
    }
}
