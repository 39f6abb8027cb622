/*
 * Holds the views of one related-style row and fills in its level text from the style's level id.
 * The holder is reused across rows, so bindStyle resets the level view on each call before it sets
 * anything.
 */
package app.social.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.views.ExplorerProgress;

import soltator.web.app.R;

public final class RelatedStyleViewHolder extends RecyclerView.ViewHolder {

    public TextView levelView;

    public TextView nameView;

    public View averageRatingStar;

    public TextView averageRatingView;

    public TextView yourAverageRatingView;

    public ExplorerProgress progressIndicator;

    public RelatedStyleViewHolder(View view) {
        super(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llForRelatedStyle);
        this.levelView = (TextView) view.findViewById(R.id.level);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.averageRatingStar = view.findViewById(R.id.average_rating_star);
        this.averageRatingView = (TextView) view.findViewById(R.id.average_rating);
        this.yourAverageRatingView = (TextView) view.findViewById(R.id.txtYourAverageRatingForRelatedStyle);
        this.progressIndicator = (ExplorerProgress) view.findViewById(R.id.progressIndicatorForRelatedStyle);
    }

    public final void bindStyle(UserWineStyle model) {
        // Without this reset, a previous row's level text or visibility would carry over to this
        // row.
        this.levelView.setVisibility(View.GONE);
        this.levelView.setText("");
        // Level ids 1 to 4 map to the explorer, enthusiast, expert and ambassador descriptions; a
        // null or any other id leaves the text empty.
        if (!(model.getLevel_id() == null)) {
            if (model.getLevel_id() == 1L) {
                this.levelView.setText(R.string.wine_style_level_explorer_description);
            } else if (model.getLevel_id() == 2L) {
                this.levelView.setText(R.string.wine_style_level_enthusiast_description);
            } else if (model.getLevel_id() == 3L) {
                this.levelView.setText(R.string.wine_style_level_expert_description);
            } else if (model.getLevel_id() == 4L) {
                this.levelView.setText(R.string.wine_style_level_ambassador_description);
            }
        }
        // Visibility follows the text: id 3 sets the expert text and shows the view, while id 5
        // leaves it empty and GONE.
        if (!TextUtils.isEmpty(this.levelView.getText())) {
            this.levelView.setVisibility(View.VISIBLE);
        }
    }
}
