/*
 * Shows or hides the upsell action view as the upselling list scrolls, by checking whether the
 * checkout row has reached the area under the toolbar. It checks only while the fragment's
 * bottomSheetState is 3 and sets the view GONE in any other state.
 */
package app.elbevik;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import com.soltator.elbevik.UpsellingFragment;

public final class UpsellingScrollListener extends RecyclerView.OnScrollListener {
    public final UpsellingFragment fragment;
    public final LinearLayoutManager layoutManager;

    public UpsellingScrollListener(final UpsellingFragment fragment, final LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.fragment.bottomSheetState != 3) {
            this.fragment.upsellActionView.setAlpha(0.0f);
            this.fragment.upsellActionView.setVisibility(8);
            return;
        }
        final int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // Position of the checkout binder in the adapter; its view is null when that row is not
        // laid out.
        final int targetPosition = this.fragment.adapter.positionOf(this.fragment.checkoutBinder, 0);
        final View viewByPosition = this.layoutManager.findViewByPosition(targetPosition);
        // Showing when the first visible row is at or past the checkout row covers that row having
        // scrolled off the top.
        if (firstVisibleItemPosition >= targetPosition) {
            this.fragment.upsellActionView.setAlpha(1.0f);
            this.fragment.upsellActionView.setVisibility(0);
        }
        else if (viewByPosition != null) {
            // Example: with toolbarHeight 56, negative margin 20 and top padding 8 the threshold
            // is 44, so a top of 40 shows the view and 50 hides it.
            if (viewByPosition.getTop() <= this.fragment.toolbarHeight - (int) this.fragment.getResources().getDimension(R.dimen.upselling_negative_margin) + (int) this.fragment.getResources().getDimension(R.dimen.upselling_action_top_padding)) {
                this.fragment.upsellActionView.setAlpha(1.0f);
                this.fragment.upsellActionView.setVisibility(0);
            }
            else {
                this.fragment.upsellActionView.setAlpha(0.0f);
                this.fragment.upsellActionView.setVisibility(8);
            }
        }
        else {
            this.fragment.upsellActionView.setAlpha(0.0f);
            this.fragment.upsellActionView.setVisibility(8);
        }
    }
}
