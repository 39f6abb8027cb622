package toggles;

/**
 * Told the new state when a toggle switch changes.
 */
public interface ToggleListener {
    void onToggled(boolean checked);
}
