package encoding;

/**
 * A list of encoded chunks; FormatUtils.appendSize reports how many it holds.
 */
public interface ChunkList {
    int size();
}
