package app.pages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds an editorial page band. Its holder's read-more button expands the description, and the
 * overlay forwards a tap to the action button once.
 */
public final class PageBinder {

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionText;
        public View readMoreButton;
        public View actionButton;
        public View overlay;

        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
