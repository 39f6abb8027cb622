package app.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adventure.AdventureState;

import app.adventure.ChapterBandBinder;
import app.adventure.TakeQuizBandAdapter;
import app.campaign2.BandSource;

import binders.BaseController;
import binders.BaseDataBinder;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.wine_adventure.models.FooterChallengeInfoBand;
import com.soltator.wine_adventure.models.TakeQuizBand;
import com.soltator.wine_adventure.models.WineBand;

/**
 * Adapter of bands (binders) shown one after the other in the order they were added. Band models
 * (an adventure chapter's header, paragraphs, quiz, wine bands, ...) get a binder each.
 */
public class BandAdapter extends BaseController {

    /** The screen holding the list. */
    public interface Host {
        RecyclerView getRecyclerView();

        void scrollToItem(Adventure.ItemType itemType);
    }

    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public BandSource source;
    public Object key;
    public Host host;
    public AdventureState.BandState bandState;
    public Object extra;
    /** The chapter's quiz band and challenge info band. */
    public TakeQuizBandAdapter quizBand;
    public ChapterBandBinder infoBand;

    public BandAdapter() {
    }

    public BandAdapter(FragmentActivity activity, FragmentManager fragmentManager, BandSource source, Object key,
                       Host host, AdventureState.BandState bandState, Object extra) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.source = source;
        this.key = key;
        this.host = host;
        this.bandState = bandState;
        this.extra = extra;
        this.quizBand = new TakeQuizBandAdapter(this, activity);
        this.infoBand = new ChapterBandBinder(this, null);
    }

    public void addBand(BaseDataBinder band) {
        add(band);
    }

    /** Adds a band model with the binder that shows it. */
    public void addBand(Object band) {
        if (band instanceof TakeQuizBand && quizBand != null) {
            quizBand.band = band;
            add(quizBand);
        } else if (band instanceof FooterChallengeInfoBand && infoBand != null) {
            infoBand.band = band;
            add(infoBand);
        } else {
            add(new ChapterBandBinder(this, band));
        }
    }

    public void addBands(ArrayList bands) {
        for (Object band : bands) {
            addBand(band);
        }
    }

    /** The adapter position of the band of the item type, or null when it is not shown. */
    public Integer getPosition(Adventure.ItemType itemType) {
        if (itemType == Adventure.ItemType.FOOTER_CHALLENGE_INFO && infoBand != null && infoBand.getItemCount() > 0) {
            int position = positionOf(infoBand, 0);
            return position == RecyclerView.NO_POSITION ? null : position;
        }
        return null;
    }

    /**
     * Shows the helpful review loaded (or not) for a wine band; bandId is the band's index in
     * the band state's list.
     */
    public void updateReviews(long bandId, boolean loaded, ReviewBackend review) {
        if (bandState == null || bandId < 0 || bandId >= bandState.bands.size()) {
            return;
        }
        Object band = bandState.bands.get((int) bandId);
        for (BaseDataBinder binder : adapters) {
            if (binder instanceof ChapterBandBinder && ((ChapterBandBinder) binder).band == band && band instanceof WineBand) {
                ((ChapterBandBinder) binder).reviewsLoaded = loaded;
                ((ChapterBandBinder) binder).review = review;
                binder.update();
            }
        }
    }

    /** The band added at the index (0 for the first). */
    public BaseDataBinder getBand(int index) {
        return adapters.get(index);
    }
}
