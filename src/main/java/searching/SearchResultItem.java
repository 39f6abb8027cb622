package searching;

import com.soltator.databasemanager.vivinomodels.Vintage;

import items.CheckoutItem;
import search.SearchExecutor;

/**
 * A result of the text search: the wine's vintage whose year the query names, else its first
 * vintage. The handler loads the vintage when the row is opened.
 */
public final class SearchResultItem extends CheckoutItem {
    public final SearchExecutor.SearchItem2 result;
    public final String query;

    public SearchResultItem(SearchExecutor.SearchItem2 result, String query, SearchExecutor.TimeCallback handler) {
        super(pick(result, query), null, handler);
        this.result = result;
        this.query = query;
    }

    private static Vintage pick(SearchExecutor.SearchItem2 result, String query) {
        Vintage match = SearchExecutor.findVintage(query, result.wine.vintages);
        return match != null ? match : result.wine.vintages.get(0);
    }
}
