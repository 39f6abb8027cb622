// Stands in for the Salesforce service SDK's connection settings of the live-agent server.
package network;

public final class ConnectionInfo {

    public final String serverHost;

    public ConnectionInfo(String serverHost) {
        this.serverHost = serverHost;
    }
}
