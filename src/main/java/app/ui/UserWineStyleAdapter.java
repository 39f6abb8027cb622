/*
 * Lists the user's wine styles in wine_style_item rows. Each call resets every field a recycled
 * row may carry. It then shows the style name, the user's average rating when it is positive, and
 * a progress value equal to the ratings count.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.social.adapters.RelatedStyleViewHolder;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import soltator.web.app.R;

public final class UserWineStyleAdapter extends ArrayAdapter<UserWineStyle> {
    public UserWineStyleAdapter(@NonNull Context context, @NonNull List<UserWineStyle> styles) {
        super(context, R.layout.wine_style_item, R.id.name, styles);
    }

    @NonNull
    @Override
    public final View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        RelatedStyleViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            // 0. Create the view from the adapter
            convertView = super.getView(position, null, parent);
            // 1. Create a new holder
            holder = new RelatedStyleViewHolder(convertView);
            // 2. Attach the holder to the row
            convertView.setTag(holder);
        } else {
            // 3. Get holder
            holder = (RelatedStyleViewHolder) convertView.getTag();
        }

        // Resetting first means a row recycled from a rated style shows no leftover average, name
        // or progress.
        holder.levelView.setVisibility(View.GONE);
        holder.nameView.setText("");
        holder.averageRatingStar.setVisibility(View.GONE);
        holder.averageRatingView.setVisibility(View.GONE);
        holder.yourAverageRatingView.setText(R.string.you_have_not_tried_this_style_yet);

        holder.progressIndicator.setProgress(0, false);
        // 4. Assign properties
        UserWineStyle userWineStyle = getItem(position);
        // A null item leaves the row in its reset state.
        if (userWineStyle != null) {
            holder.bindStyle(userWineStyle);

            WineStyle style = userWineStyle.getWineStyle();
            if (style != null) {
                holder.nameView.setText(style.getName());
            }

            // Only a positive average is shown: 3.8 displays "3.8" with the your-average label,
            // while 0 keeps the not-tried text.
            if (userWineStyle.getRatings_average() > 0) {
                holder.averageRatingStar.setVisibility(View.VISIBLE);
                holder.averageRatingView.setVisibility(View.VISIBLE);
                holder.averageRatingView.setText(String.valueOf(userWineStyle.getRatings_average()));
                holder.yourAverageRatingView.setText(R.string.your_average_rating);
            }

            // The raw ratings count becomes the progress value.
            holder.progressIndicator.setProgress(userWineStyle.getRatings_count(), false);
        }

        return convertView;
    }
}
