package app.reviews;

/**
 * A part of a tabbed list that names its tab: the title string of the item at a position.
 */
public interface Section2 {
    int getTitle(Integer position);
}
