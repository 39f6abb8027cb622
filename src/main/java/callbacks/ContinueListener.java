package callbacks;

/** The answer to a "continue?" prompt, and the social sign-in it reports. */
public interface ContinueListener {
    void onContinue();

    void onCancel();

    void reportEvent(String action, String type);
}
