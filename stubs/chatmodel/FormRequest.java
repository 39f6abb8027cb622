// Stands in for the Salesforce chat SDK's pre-chat entity: the record (Case, Contact) a chat
// request creates, with the fields mapped onto it.
package chatmodel;

import java.util.ArrayList;
import java.util.List;

import forms.FormField;

public final class FormRequest {

    public final List<FormField> fields;

    public FormRequest(FormRequestBuilder builder) {
        this.fields = builder.fields;
    }

    public static final class FormRequestBuilder {
        public final List<FormField> fields = new ArrayList<>();
    }
}
