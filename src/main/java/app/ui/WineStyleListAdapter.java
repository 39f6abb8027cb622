/*
 * Lists wine style names in wine_style_item rows. The level and rating views are hidden once when
 * a row is created, and each bind sets the not-tried text, zero progress and the style's name.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.social.adapters.RelatedStyleViewHolder;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import soltator.web.app.R;

public final class WineStyleListAdapter extends BaseAdapter {
    public List<WineStyle> styles;
    public LayoutInflater inflater;

    public WineStyleListAdapter(AllWinesStylesActivity context, List<WineStyle> styles) {
        this.styles = styles;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return styles.size();
    }

    @Override
    public final Object getItem(int position) {
        return styles.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RelatedStyleViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.wine_style_item, null);
            holder = new RelatedStyleViewHolder(convertView);

            // Nothing in this adapter shows these views again, so hiding them only at creation
            // keeps recycled rows hidden too.
            holder.levelView.setVisibility(View.GONE);
            holder.averageRatingStar.setVisibility(View.GONE);
            holder.averageRatingView.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else
            holder = (RelatedStyleViewHolder)convertView.getTag();

        // Set on every bind, so each row shows the not-tried text and empty progress whatever it
        // showed before.
        holder.yourAverageRatingView.setText(R.string.you_have_not_tried_this_style_yet);
        holder.progressIndicator.setProgress(0, false);

        WineStyle wineStyle = styles.get(position);
        // A null entry leaves the name view as it was.
        if (wineStyle != null)
            holder.nameView.setText(wineStyle.getName());

        return convertView;
    }
}
