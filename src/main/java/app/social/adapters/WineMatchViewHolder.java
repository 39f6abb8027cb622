/*
 * Holds the card, wine image, match-status text and overflow button of one wine match row, each
 * found once by id in the given item view. An id missing from the layout leaves its field null.
 */
package app.social.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class WineMatchViewHolder extends RecyclerView.ViewHolder
{
    public final CardView cardView;
    public final ImageView wineImage;
    public final TextView matchStatus;
    public final ImageView overflowButton;

    public WineMatchViewHolder(View itemView)
    {
        super(itemView);
        cardView = itemView.findViewById(R.id.card);
        wineImage = itemView.findViewById(R.id.wine_imageview);
        matchStatus = itemView.findViewById(R.id.match_status);
        overflowButton = itemView.findViewById(R.id.overflow);
    }
}
