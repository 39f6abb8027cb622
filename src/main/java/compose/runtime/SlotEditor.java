package compose.runtime;

/**
 * A composing part the app's outlined compose helpers check for null (LayoutUtils.validateFields).
 */
public interface SlotEditor {
}
