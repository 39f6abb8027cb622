// Stands in for the Salesforce chat SDK's availability client: asks whether agents answer a chat button.
package availability;

import chatconfig.ChatConfiguration;
import network.ConnectionInfo;
import rendavan.RendaVanClient;

public final class AvailabilityClient {

    public static final class Settings {
        public final String id;

        public Settings(String id) {
            this.id = id;
        }
    }

    public final class ClientFactory {
        public RendaVanClient create() {
            return new RendaVanClient(AvailabilityClient.this.settings.id);
        }
    }

    public final ChatConfiguration configuration;
    public final Settings settings;
    public final ConnectionInfo connectionInfo;
    public final ClientFactory clientFactory = new ClientFactory();

    AvailabilityClient(Builder builder) {
        this.configuration = builder.configuration;
        this.settings = new Settings(builder.configuration.buttonId);
        this.connectionInfo = new ConnectionInfo(builder.configuration.serverHost);
    }

    public static final class Builder {
        public ChatConfiguration configuration;

        public AvailabilityClient build() {
            return new AvailabilityClient(this);
        }
    }
}
