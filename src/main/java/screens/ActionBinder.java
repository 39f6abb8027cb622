package screens;

/**
 * Binds the action band of the upselling screen (upselling_action_binder: savings and the
 * checkout button); the button tells the host.
 */
public final class ActionBinder {

    /** The screen that runs the band's action. */
    public interface Host {
        void onActionClicked();
    }

    public final Host host;

    public ActionBinder(Host host) {
        this.host = host;
    }
}
