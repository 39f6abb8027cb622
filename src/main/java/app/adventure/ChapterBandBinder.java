/*
 * Turns one band model into the text of a single TextView row. getItemCount offers one row while
 * the band is set and visible, newViewHolder builds a bare TextView, and bindViewHolder asks
 * getText, which picks the text by the band's runtime class. Wine bands also show their helpful
 * review note once reviewsLoaded and review have been set from outside.
 */
package app.adventure;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.campaign2.VideoLinks;
import binders.BaseDataBinder;

import campaign.ContentParser;

import com.soltator.models.Default;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.FooterChallengeInfoBand;
import com.soltator.wine_adventure.models.HeaderBand;
import com.soltator.wine_adventure.models.NextChallengeHintBand;
import com.soltator.wine_adventure.models.WineBand;

/**
 * One band of an adventure chapter (header, paragraph, challenge info, wine band, hint) or a text
 * item of an article shown as one row of text while visible.
 */
public class ChapterBandBinder extends BaseDataBinder<ChapterBandBinder.TextHolder> {
    public Object band;
    public boolean visible = true;
    /** For a wine band: whether its helpful review loaded, and the review. */
    public boolean reviewsLoaded;
    public ReviewBackend review;

    public ChapterBandBinder(AdapterListener adapter, Object band) {
        super(adapter);
        this.band = band;
    }

    @Override
    public int getItemCount() {
        // Setting visible to false or band to null removes the row without removing the binder.
        return visible && band != null ? 1 : 0;
    }

    @Override
    public TextHolder newViewHolder(ViewGroup parent) {
        return new TextHolder(new TextView(parent.getContext()));
    }

    @Override
    public void bindViewHolder(TextHolder holder, int position) {
        holder.text.setText(getText(holder.text));
    }

    /**
     * The checks run in order and the first matching class wins. A model of none of these classes
     * shows its toString, through String.valueOf.
     */
    public CharSequence getText(TextView view) {
        if (band instanceof HeaderBand) {
            return view.getContext().getString(R.string.wine_adventure_chapter_number, ((HeaderBand) band).chapterNumber);
        }
        if (band instanceof ContentParser.Paragraph) {
            return ((ContentParser.Paragraph) band).text;
        }
        if (band instanceof FooterChallengeInfoBand) {
            return view.getContext().getString(R.string.wine_adventure_challenge_info);
        }
        if (band instanceof NextChallengeHintBand) {
            return view.getContext().getString(R.string.wine_adventure_next_challenge_hint);
        }
        if (band instanceof WineBand) {
            String headline = ((WineBand) band).headline;
            // The note goes on its own line only when all three conditions hold, so headline
            // "Tasting" with note "Fruity" gives "Tasting\nFruity". In every other case the
            // headline stands alone.
            return reviewsLoaded && review != null && review.getNote() != null ? headline + "\n" + review.getNote() : headline;
        }
        if (band instanceof Default) {
            // An article's text is markdown.
            return VideoLinks.renderer.toMarkdown(((Default) band).text);
        }
        return String.valueOf(band);
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        /**
         * The TextView is the whole item view, so the row is only the text.
         */
        public TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
