package support.salesforce;

/**
 * The app's addition to the support chat's screens: it marks the chat as started from the app
 * (the chat shows the app's audience and topic).
 */
public final class ChatUiExtension {
    public final String origin = "app";
}
