/*
 * Click listener that hands every click to the static use-click handler of the scan progress
 * fragment it was built with.
 */
package app.shopping;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    public final ScanProgressFragment fragment;

    public FragmentClickListener(ScanProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ScanProgressFragment.handleUseClick(fragment);
    }
}
