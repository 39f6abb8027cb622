package app.collection;

/**
 * Which of the user's wines a list or its statistics cover.
 */
public enum CollectionType {
    ALL_WINES, MYCOLLECTION_WINES, WISHLISTED_WINES, RATED_WINES
}
