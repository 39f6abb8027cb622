package app.explore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of an explore band; its "show all wines" opens the band's explore query. articleId is
 * set when the band sits in an editorial article.
 */
public final class ExploreBandViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final String articleId;

    public ExploreBandViewHolder(View itemView, String articleId) {
        super(itemView);
        this.context = itemView.getContext();
        this.articleId = articleId;
    }
}
