package app.shopping;

import android.view.View;

/**
 * A tap on the scanned picture uses it, as the use button does; submitting then locks both.
 */
public final class FrameImageClickListener implements View.OnClickListener {
    public final ScanProgressFragment fragment;

    public FrameImageClickListener(ScanProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ScanProgressFragment.handleUseClick(this.fragment);
    }
}
