package node;

/**
 * A section spec ServiceUtils.createSlotStates hands to a composition before preparing it.
 */
public class SizeSpec {
}
