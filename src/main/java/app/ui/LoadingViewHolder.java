/*
 * Holder with no bound data; UserPagedAdapter uses it for its loading footer row.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(final View itemView) {
        super(itemView);
    }
}
