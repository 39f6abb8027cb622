package app.vintage.model;

/** A screen part that follows the host's search field. */
public interface SearchListener extends listeners.SearchQueryListener {
    /** The query in use, never null. */
    String getSearchQuery();

    void onQueryTextChange(String searchString);

    void onSearchClosed();
}
