package node;

/**
 * The text style an outlined compose helper applies to a layout section.
 */
public class TextStyleSpec {
}
