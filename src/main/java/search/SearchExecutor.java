package search;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.campaign2.VintageImageUtils;
import app.net.interceptors.SessionManager;
import items.CheckoutItem;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The wine text search. A query is sent once (vintages/_find); its vintages are stored, grouped by
 * wine in the order they came, and served page by page from there. Only the newest search
 * reports: cancel, or a new query, drops the one running.
 */
public final class SearchExecutor {

    /** Rows of one page when the caller gives no page size. */
    public static final int pageLimit = 25;

    public interface SearchCallbacks {
        void onError(HttpException apiError);

        /** searches holds the page's SearchItem2, one per wine. */
        void onResults(long page, String requestedQuery, ArrayList searches);

        /** While true, nothing is reported. */
        boolean isFinishing();
    }

    /** Makes sure a vintage is stored with its details, then tells the callback. */
    public interface TimeCallback {
        void loadVintage(CheckoutItem.VintageLoadCallback callback, Long vintageId, boolean withVintageInfo);
    }

    /** A wine with the vintages the search found of it. */
    public static final class SearchWine {
        public final long id;
        public final ArrayList<Vintage> vintages = new ArrayList<>();

        public SearchWine(long id) {
            this.id = id;
        }
    }

    public static final class SearchItem2 {
        public final SearchWine wine;

        public SearchItem2(SearchWine wine) {
            this.wine = wine;
        }
    }

    public final SearchCallbacks callbacks;
    public Call<List<VintageBackend>> call;
    public String cachedQuery;
    public ArrayList<SearchItem2> cachedResults;

    public SearchExecutor(SearchCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Returns false (and does nothing) for an empty query or a page past the results already
     * known to end.
     */
    public synchronized boolean search(final String query, int pageSize, final long page) {
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        final int size = pageSize > 0 ? pageSize : pageLimit;
        if (query.equals(cachedQuery) && cachedResults != null) {
            if (page > 0 && page * size >= cachedResults.size()) {
                return false;
            }
            cancel();
            deliver(query, size, page);
            return true;
        }
        cancel();
        final Call<List<VintageBackend>> newCall = SessionManager.getInstance().getRestService().findVintages(query);
        call = newCall;
        newCall.enqueue(new Callback<List<VintageBackend>>() {
            @Override
            public void onResponse(Call<List<VintageBackend>> c, Response<List<VintageBackend>> response) {
                synchronized (SearchExecutor.this) {
                    if (call != newCall) {
                        return;
                    }
                    call = null;
                    if (!response.isSuccessful()) {
                        if (!callbacks.isFinishing()) {
                            callbacks.onError(new HttpException(response));
                        }
                        return;
                    }
                    cachedQuery = query;
                    cachedResults = groupByWine(VintageImageUtils.prepareVintages(response.body()));
                    deliver(query, size, page);
                }
            }

            @Override
            public void onFailure(Call<List<VintageBackend>> c, Throwable t) {
                synchronized (SearchExecutor.this) {
                    if (call != newCall || c.isCanceled()) {
                        return;
                    }
                    call = null;
                    if (!callbacks.isFinishing()) {
                        // Unreachable server: reported as unavailable.
                        callbacks.onError(new HttpException(Response.error(503, ResponseBody.create(null, ""))));
                    }
                }
            }
        });
        return true;
    }

    private void deliver(String query, int size, long page) {
        if (callbacks.isFinishing()) {
            return;
        }
        ArrayList<SearchItem2> pageItems = new ArrayList<>();
        int from = (int) Math.min(page * size, cachedResults.size());
        int to = Math.min(from + size, cachedResults.size());
        pageItems.addAll(cachedResults.subList(from, to));
        callbacks.onResults(page, query, pageItems);
    }

    public synchronized void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public static ArrayList<SearchItem2> groupByWine(List<Vintage> vintages) {
        LinkedHashMap<Long, SearchWine> wines = new LinkedHashMap<>();
        for (Vintage vintage : vintages) {
            long wineId = vintage.getWine_id() != null ? vintage.getWine_id() : -vintage.getId();
            SearchWine wine = wines.get(wineId);
            if (wine == null) {
                wine = new SearchWine(wineId);
                wines.put(wineId, wine);
            }
            wine.vintages.add(vintage);
        }
        ArrayList<SearchItem2> items = new ArrayList<>();
        for (SearchWine wine : wines.values()) {
            items.add(new SearchItem2(wine));
        }
        return items;
    }

    /** The vintage whose year the query names, or null when the query names none of them. */
    public static Vintage findVintage(String query, List<Vintage> vintages) {
        if (query == null || vintages == null) {
            return null;
        }
        for (Vintage vintage : vintages) {
            String year = vintage.getYear();
            if (!TextUtils.isEmpty(year) && query.contains(year)) {
                return vintage;
            }
        }
        return null;
    }

    /** Rows for stored vintages, each with its price from prices (keyed by vintage id) if any. */
    public static List<CheckoutItem> toResultItems(List<Vintage> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        ArrayList<CheckoutItem> items = new ArrayList<>();
        for (Vintage vintage : vintages) {
            PriceAvailabilityResponse.Price price = prices != null ? prices.get(vintage.getId()) : null;
            items.add(new CheckoutItem(vintage, price, null));
        }
        return items;
    }

    public static List<CheckoutItem> createItems(List<Vintage> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        return toResultItems(vintages, prices);
    }
}
