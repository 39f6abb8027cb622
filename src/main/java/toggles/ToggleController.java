package toggles;

/**
 * The state of a toggle switch: whether it is checked, and the holder of the ToggleListener told
 * about each change (CheckedChangeListener2 kind 1).
 */
public final class ToggleController {
    public boolean checked;
    public Object callbackHolder;
}
