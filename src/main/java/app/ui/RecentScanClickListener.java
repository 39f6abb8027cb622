/*
 * Handles a tap on a recent-scan item by tracking the action and opening that wine's details, with
 * the item image as the shared transition view. The vintage is looked up from the adapter's list
 * using the holder's position at click time. When the vintage has an id, VintageDetailsLauncher
 * opens it tagged with the profile recent-scans source; otherwise FriendProfileNavigator opens it
 * from the label scan.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.analytics.EventTracker;
import navigation.FriendProfileNavigator;
import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;

public final class RecentScanClickListener extends SingleClickListener {
    public final app.ui.RecentScansSection.RecentScansAdapter adapter;
    public final app.ui.RecentScansSection.RecentScansAdapter.RecentScanViewHolder holder;

    public RecentScanClickListener(app.ui.RecentScansSection.RecentScansAdapter adapter2, app.ui.RecentScansSection.RecentScansAdapter.RecentScanViewHolder recentScanViewHolder) {
        this.adapter = adapter2;
        this.holder = recentScanViewHolder;
    }

    @Override
    public void onSingleClick(View view) {
        int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
        // getBindingAdapterPosition is -1 (NO_POSITION) while the holder has no valid position,
        // for example after removal, and such clicks are ignored.
        if (bindingAdapterPosition >= 0) {
            this.adapter.section.tracker.trackEvent(EventTracker.EventName.PROFILE_BAND_ACTION, "Band type", "Recently scanned", "Action", "Open wine");
            UserVintage userVintage = this.adapter.vintages.get(bindingAdapterPosition);
            FragmentActivity fragmentActivity = this.adapter.section.activity;
            ImageView imageView = this.holder.wineImage;
            BandSource bandSource = BandSource.PROFILE_RECENT_SCANS;
            // Without a vintage id there is nothing to launch by id, so the label scan is passed
            // on instead.
            if (userVintage.getVintage_id() != null) {
                VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(fragmentActivity);
                vintageDetailsLauncher.sharedView = imageView;
                vintageDetailsLauncher.setUserVintage(userVintage);
                vintageDetailsLauncher.fromScreen = bandSource;
                vintageDetailsLauncher.launch();
                return;
            }
            FriendProfileNavigator.openVintage(fragmentActivity, userVintage.getLabelScan(), userVintage, imageView, null);
        }
    }
}
