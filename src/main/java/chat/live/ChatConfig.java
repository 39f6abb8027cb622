/*
 * Holds a serializable chat setup copied field by field from a ChatConfigBuilder, with the visitor
 * type fixed to a constant. The builder preloads empty prechat lists, a default host and fixed
 * organization and deployment ids. Only locale has a chaining setter; the host, lists and chatUi
 * are public fields that callers set directly.
 */
package chat.live;

import chatmodel.FormRequest;
import chatui.DefaultChatUi;
import chatmodel.RequestField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ChatConfig implements Serializable {

    public final String visitorName;

    public final String visitorType;

    public final String organizationId;

    public final String deploymentId;

    public final String rendaVanHost;

    public final List<? extends RequestField> prechatDetails;

    public final List<? extends FormRequest> prechatEntities;

    public final Locale locale;

    public final DefaultChatUi chatUi;

    public ChatConfig(ChatConfigBuilder builder) {
        this.organizationId = builder.organizationId;
        this.visitorName = builder.visitorName;
        this.deploymentId = builder.deploymentId;
        this.rendaVanHost = builder.rendaVanHost;
        // The lists are assigned by reference, so changes made later to the builder's lists show
        // through this config.
        this.prechatDetails = builder.prechatDetails;
        this.prechatEntities = builder.prechatEntities;
        this.locale = builder.locale;
        this.chatUi = builder.chatUi;
        // Always the same value, with no builder field behind it.
        this.visitorType = "Visitor";
    }

    public static final class ChatConfigBuilder {

        public final String organizationId;

        public final String visitorName;

        public final String deploymentId;

        public String rendaVanHost;

        public List<RequestField> prechatDetails;

        public List<FormRequest> prechatEntities;

        public Locale locale;

        public DefaultChatUi chatUi;

        /** For SalesforceSupport's chat set-up, which names no visitor. */
        public ChatConfigBuilder() {
            // Chains to the named constructor with null, so the defaults set there still apply.
            this(null);
        }

        public ChatConfigBuilder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public ChatConfigBuilder(String visitorName) {
            this.prechatDetails = new ArrayList<>();
            this.prechatEntities = new ArrayList<>();
            this.visitorName = visitorName;
            this.rendaVanHost = "d.la2-c2-ia2.salesforceliveagent.com";
            // Both ids are final and set only here, so every builder yields the same values.
            this.organizationId = "YOUR_ORG_ID";
            this.deploymentId = "YOUR_DEPLOYMENT_ID";
        }
    }
}
