/*
 * Shows a vintage's ranking card as an optional section. setVintage reads the global and regional
 * rank items and shows the section when either exists. newViewHolder builds a full-width stats
 * card, and bindViewHolder defers filling the card to a posted ActionRunnable. formatRank builds
 * the text for one rank item.
 */
package app.solbenor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.dispatch4.ActionRunnable;

import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageRanking;
import com.soltator.views.WineRankingStatsCard;

/**
 * The wine page's ranking card: the vintage's world and region rank. Hidden until a vintage with
 * a ranking is set.
 */
public final class RankingSection extends OptionalHeaderAdapter<RankingSection.RankingSectionHolder> {

    public Vintage vintage;
    public RankingItem worldRankItem;
    public RankingItem regionRankItem;

    public RankingSection(AdapterListener adapter) {
        super(adapter);
        // Starts hidden so no empty card shows before setVintage is called.
        this.headerVisible = false;
    }

    /** "12 / 3400": the rank and the number of wines ranked. */
    public static String formatRank(RankingItem item) {
        // Example: rank 12 and total 3400 give "12 / 3400"; the two numbers are only joined, not
        // checked.
        return item.rank + " / " + item.total;
    }

    public void setVintage(Vintage vintage) {
        this.vintage = vintage;
        // Each step allows null. A null vintage, or a vintage without a ranking, clears both ranks
        // and hides the section. One present rank is enough to show it.
        VintageRanking ranking = vintage != null ? vintage.getVintageRanking() : null;
        this.worldRankItem = ranking != null ? ranking.getGlobal() : null;
        this.regionRankItem = ranking != null ? ranking.getRegion() : null;
        this.headerVisible = this.worldRankItem != null || this.regionRankItem != null;
    }

    @Override
    public RankingSectionHolder newViewHolder(ViewGroup parent) {
        WineRankingStatsCard card = new WineRankingStatsCard(parent.getContext());
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RankingSectionHolder(card);
    }

    /** The ranks are written once the card is laid out. */
    @Override
    public void bindViewHolder(RankingSectionHolder holder, int position) {
        // post puts the work on the card's message queue, after the current pass, and the runnable
        // is given this section and the holder.
        holder.statsCard.post(new ActionRunnable(14, this, holder));
    }

    public static final class RankingSectionHolder extends RecyclerView.ViewHolder {
        public final WineRankingStatsCard statsCard;

        public RankingSectionHolder(WineRankingStatsCard statsCard) {
            super(statsCard);
            this.statsCard = statsCard;
        }
    }
}
