package listeners;

/** A page of the search screen that follows the text typed in the host's search field. */
public interface SearchQueryListener {
    void onQueryTextChange(String query);
}
