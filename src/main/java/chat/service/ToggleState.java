package chat.service;

/**
 * Type safe toggle type to express a changeable boolean state.
 */
public abstract class ToggleState {

    // 0 when created empty, 1 when copied from another state.
    public final int variant;

    public boolean enabled;

    public boolean visible;

    public ToggleState() {
        variant = 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Reads through the final getters, so subclasses cannot change what is copied. other must not
     * be null.
     */
    public ToggleState(ToggleState other) {
        variant = 1;
        enabled = other.isEnabled();
        visible = other.isVisible();
    }
}
