/*
 * Reacts to winery detail results on the winery screen. A success stores the winery id, SEO name
 * and winery on the activity, passes the winery to the pager adapter if one exists, and rebinds
 * the screen. Unless the observer was built for refresh only, it also reports a winery view and
 * queues a background job for the winery's wines. Any other result switches to the error page,
 * whose message depends on whether the device is connected.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

import app.campaign2.Result;
import app.jobs.WineryWinesJob;
import network.NetworkUtils;

import com.soltator.activities.WineryDetailsActivity;
import com.soltator.viewModels.WineryDetailsViewModel;

import soltator.web.app.R;

public final class WineryDetailsObserver implements Observer {
    public final WineryDetailsActivity activity;
    /**
     * When true, the observer only rebinds and skips both the view report and the background wines
     * job.
     */
    public final boolean refreshOnly;

    public WineryDetailsObserver(WineryDetailsActivity activity, boolean refreshOnly) {
        this.activity = activity;
        this.refreshOnly = refreshOnly;
    }

    @Override
    public final void onChanged(Object t) {
        WineryDetailsActivity activity = this.activity;
        boolean refreshOnly = this.refreshOnly;
        Result<WineryDetailsViewModel.WineryData> response = (Result<WineryDetailsViewModel.WineryData>) t;
        if (response instanceof Result.Success) {
            WineryDetailsViewModel.WineryData data = (WineryDetailsViewModel.WineryData) ((Result.Success) response).body;
            activity.wineryId = data.getWineryId();
            activity.seoName = data.getWinerySeo();
            activity.winery = data.getWinery();
            WineryDetailsActivity.WineryPagerAdapter wineryPagerAdapter = activity.pagerAdapter;
            // The pager adapter may not exist yet; bindWineryData runs either way.
            if (wineryPagerAdapter != null) {
                wineryPagerAdapter.winery = activity.winery;
                wineryPagerAdapter.notifyDataSetChanged();
            }
            activity.bindWineryData();
            if (!refreshOnly) {
                activity.reportWineryView(activity.winery);
                // The job takes the wineryId stored just above, so that assignment must come
                // first.
                activity.eventBus.addJobInBackground(new WineryWinesJob(activity.wineryId, true));
            }
        } else {
            // Every result that is not a success, whatever its kind, switches the flipper to child
            // 2.
            activity.binding.viewFlipper.setDisplayedChild(2);
            // The connected and offline cases set different title and description strings on the
            // same two text views.
            if (NetworkUtils.isConnected()) {
                activity.binding.offlineScreen.txtErrorMessage.setText(activity.getResources().getString(R.string.networkconnectivity_title));
                activity.binding.offlineScreen.txtTryAgain.setText(activity.getResources().getString(R.string.networkconnectivity_desc));
            } else {
                activity.binding.offlineScreen.txtErrorMessage.setText(activity.getResources().getString(R.string.no_internet_connection));
                activity.binding.offlineScreen.txtTryAgain.setText(activity.getResources().getString(R.string.try_again_when_you_are_online));
            }
        }
    }
}
