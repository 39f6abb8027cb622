// Stands in for the Salesforce chat SDK's pre-chat field: one named value handed to the agent.
package prechat;

public class PreChatField {

    public final String name;
    public final Object value;
    public final boolean hidden;
    public final String label;

    public PreChatField(String name, Object value, boolean hidden, String label) {
        this.name = name;
        this.value = value;
        this.hidden = hidden;
        this.label = label;
    }
}
