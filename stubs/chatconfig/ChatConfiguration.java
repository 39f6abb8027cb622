// Stands in for the Salesforce chat SDK's chat configuration (organisation, deployment, button, server).
package chatconfig;

import java.util.ArrayList;
import java.util.List;

public final class ChatConfiguration {

    public final String organizationId;
    public final String buttonId;
    public final String deploymentId;
    public final String serverHost;
    public final List preChatFields;
    public final List entities;

    public ChatConfiguration(Builder builder) {
        this.organizationId = builder.organizationId;
        this.buttonId = builder.buttonId;
        this.deploymentId = builder.deploymentId;
        this.serverHost = builder.serverHost;
        this.preChatFields = builder.preChatFields;
        this.entities = builder.entities;
    }

    public static final class Builder {
        public String organizationId = "YOUR_ORGANIZATION_ID";
        public String buttonId;
        public String deploymentId = "YOUR_DEPLOYMENT_ID";
        public String serverHost = "d.la2-c2-ia2.salesforceliveagent.com";
        public List preChatFields = new ArrayList();
        public List entities = new ArrayList();

        /**
         * The SDK's builder takes organisation, button, deployment and pod; this stub's builder
         * takes only the button and gives the others fixed defaults.
         */
        public Builder(String buttonId) {
            this.buttonId = buttonId;
        }
    }
}
