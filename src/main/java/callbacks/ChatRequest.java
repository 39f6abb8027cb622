package callbacks;

/**
 * A chat the user asked for from a screen: who hears of it (a SalesforceSupport.SupportListener),
 * the screen that starts it and the label of the topic shown to the agent.
 */
public class ChatRequest {
    public final Object listener;
    public final Object activity;
    public final Object label;

    public ChatRequest(Object listener, Object activity, Object label) {
        this.listener = listener;
        this.activity = activity;
        this.label = label;
    }
}
