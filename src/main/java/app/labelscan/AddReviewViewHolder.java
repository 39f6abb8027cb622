/*
 * RecyclerView row holder whose item view comes from the add_review_card layout; viewType holds 0
 * as this row kind's constant.
 */
package app.labelscan;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class AddReviewViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public AddReviewViewHolder(ViewGroup parent) {
        super(android.support.v4.media.d_2.h(parent, R.layout.add_review_card, parent, false));
    }
}
