// Stands in for the Salesforce chat SDK's entity: the record (Case, Contact) a chat fills from its fields.
package prechat;

import java.util.ArrayList;
import java.util.List;

public final class ChatEntity {

    public final String name;
    public final String objectType;
    public final boolean enabled;
    public final String linkedEntity;
    public final String linkField;
    public final List<FieldMapping> fieldMappings;

    public ChatEntity(Builder builder) {
        this.name = builder.name;
        this.objectType = builder.objectType;
        this.enabled = builder.enabled;
        this.linkedEntity = builder.linkedEntity;
        this.linkField = builder.linkField;
        this.fieldMappings = builder.fieldMappings;
    }

    /** A pre-chat field written to a field of the record; doFind looks the record up by it. */
    public static final class FieldMapping {
        public final String fieldName;
        public final String preChatFieldName;
        public final boolean doFind;
        public final boolean doCreate;

        public FieldMapping(String fieldName, String preChatFieldName, boolean doFind, boolean doCreate) {
            this.fieldName = fieldName;
            this.preChatFieldName = preChatFieldName;
            this.doFind = doFind;
            this.doCreate = doCreate;
        }
    }

    public static final class Builder {
        public String name;
        public String objectType;
        public boolean enabled;
        public String linkedEntity;
        public String linkField;
        public final List<FieldMapping> fieldMappings = new ArrayList<>();
    }
}
