/*
 * Fetches the user's computational top lists, keeps those that have items, and shows one list at a
 * time in a vintage list adapter while a row of chips switches between them. handleError loads
 * synchronously, fills topLists and builds the adapter, then showList fills it from the local
 * database. updateChips rebuilds the chips on each bind, and ChipListener maps a checked chip back
 * to showList. The loader and the UI share topLists, and both lock on that list's own monitor.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.market.bands.MarketBandBase;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import app.ui.VintageListAdapter;
import retrofit2.Response;

/**
 * The shop's computational top lists band: one chip per top list made for the user; the band's
 * list shows the wines of the chosen list (the first one after loading).
 */
public final class TopListsSection extends MarketBandBase<VintageListAdapter> {
    public final FragmentActivity activity;
    /**
     * Only lists with at least one item get in, so chip i always has a non-empty list behind it.
     * Replaced as a whole on each successful load.
     */
    public final ArrayList<TopListBackend> topLists = new ArrayList<>();
    /**
     * Index into topLists of the shown list; 0 after each load. getSubtitle guards it against the
     * size, but showList does not.
     */
    public int selectedList;

    public TopListsSection(BandContext bandContext, FragmentActivity activity) {
        super(bandContext);
        this.activity = activity;
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.COMPUTATIONAL_TOP_LISTS;
    }

    @Override
    public final String getBandType() {
        return "Top lists";
    }

    /**
     * Blocking: execute runs the request on the calling thread, so it must be called off the main
     * thread. A network failure throws the IOException to the caller instead of reaching onError.
     */
    @Override
    public final synchronized void handleError(LoadCallback callback) throws IOException {
        Response<List<TopListBackend>> response = SessionManager.getInstance().getRestService().getTopLists(CoreApplication.getUserId(), "computational",
                SessionManager.getCountryCode(), SessionManager.getStateCode(), true).execute();
        // An unsuccessful answer, a null body or an empty array all fall through to onError
        // without touching the current lists.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            ArrayList<TopListBackend> loaded = new ArrayList<>();
            for (TopListBackend topList : response.body()) {
                // Lists whose items are null or empty are dropped, so their chips never appear.
                if (topList.items != null && !topList.items.isEmpty()) {
                    loaded.add(topList);
                }
            }
            // Cleared and refilled under the list's lock so ChipListener and updateChips never see
            // a half-filled list.
            synchronized (topLists) {
                topLists.clear();
                topLists.addAll(loaded);
                selectedList = 0;
            }
            // If every list was dropped, topLists is already emptied but no adapter is built and
            // the band reports an error.
            if (!loaded.isEmpty()) {
                // A new adapter on each load; showList needs it set before it runs, which is why
                // this comes first.
                filter = new VintageListAdapter(activity, BandSource.MARKET_TOP_BAND, false, BandSource.COMPUTATIONAL_TOP_LISTS);
                showList(0);
                callback.onLoaded(filter);
                return;
            }
        }
        // Reached on any failed or empty answer.
        callback.onError();
    }

    /** Shows the wines of the top list at the index. */
    public final void showList(int index) {
        // Precondition: filter is set and index is within topLists, or get throws.
        selectedList = index;
        ArrayList<Vintage> vintages = new ArrayList<>();
        for (TopListItem item : topLists.get(index).items) {
            // Items without a vintage are skipped instead of failing the whole list.
            if (item.getVintage() == null) {
                continue;
            }
            // The vintage is stored first and then read back through the DAO, so the row shows the
            // database copy; an item whose id is not found after saving is left out.
            VintageImageUtils.saveVintage(item.getVintage(), false);
            Vintage vintage = DatabaseHelper.getVintageDao2().load(item.getVintage().getId());
            if (vintage != null) {
                vintages.add(vintage);
            }
        }
        // Replaces the adapter's rows with this list's vintages, in the top list's order, then
        // redraws all of them.
        filter.setItems(vintages);
        filter.notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(ElbeVikBinder.ElbeVikViewHolder holder, int position) {
        // checkFirst is false so a rebind keeps the list the user picked instead of jumping back
        // to the first.
        updateChips(this, holder.chipGroup, false);
    }

    /** One chip per top list, the shown list checked; checkFirst shows and checks the first list. */
    public static void updateChips(TopListsSection band, ChipGroup chipGroup, boolean checkFirst) {
        // The listener is removed first so that removing chips and calling setChecked below do not
        // fire showList for every chip.
        chipGroup.setOnCheckedChangeListener(null);
        chipGroup.removeAllViews();
        synchronized (band.topLists) {
            // showList runs before the chips are made, so selectedList is 0 when the loop checks
            // chips.
            if (checkFirst && !band.topLists.isEmpty()) {
                band.showList(0);
            }
            for (int i = 0; i < band.topLists.size(); i++) {
                Chip chip = new Chip(chipGroup.getContext());
                // Ids start at 1 because ChipGroup reports -1 when nothing is checked; chip id =
                // index + 1, for example the third list gets id 3.
                chip.setId(i + 1);
                chip.setCheckable(true);
                chip.setText(band.topLists.get(i).getName());
                chipGroup.addView(chip);
                // Only the chip whose index equals selectedList is checked; with an out-of-range
                // selectedList none is.
                chip.setChecked(i == band.selectedList);
            }
        }
        // The listener goes back on only after the chips are built and checked, so later taps are
        // the only changes it sees.
        chipGroup.setSingleSelection(true);
        chipGroup.setOnCheckedChangeListener(new ChipListener(band));
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.top_lists);
    }

    @Override
    public final String getSubtitle() {
        synchronized (topLists) {
            // Null when there are no lists or the index is past the end, instead of throwing.
            return topLists.isEmpty() || selectedList >= topLists.size() ? null : topLists.get(selectedList).getName();
        }
    }

    @Override
    public final int getSchemeResId() {
        return 0;
    }

    /** A checked chip shows its top list. */
    public static final class ChipListener implements ChipGroup.OnCheckedChangeListener {
        public final TopListsSection band;

        public ChipListener(TopListsSection band) {
            this.band = band;
        }

        @Override
        public final void onCheckedChanged(ChipGroup group, int checkedId) {
            synchronized (band.topLists) {
                // Accepts ids 1..size only; -1 (nothing checked) or a stale id after a reload is
                // ignored. Example: id 2 with three lists shows index 1.
                if (checkedId > 0 && checkedId <= band.topLists.size()) {
                    band.showList(checkedId - 1);
                }
            }
        }

        /** After the user's wine preferences changed, the band's list and chips start over. */
        public static final class WinePreferencesCallback {
            /**
             * Only holds the chip listener it was created with.
             */
            public final ChipListener section;

            public WinePreferencesCallback(ChipListener section) {
                this.section = section;
            }
        }
    }
}
