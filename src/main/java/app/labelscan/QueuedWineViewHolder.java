/*
 * Binds the top row for a queued label scan and shows an identify button only while the network is
 * connected. The button opens the change-wine list, passing the user vintage and scan local ids
 * when they are present. The result returns to the activity under request code 5.
 */
package app.labelscan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import network.NetworkUtils;
import soltator.web.app.R;

public final class QueuedWineViewHolder extends LabelScanViewHolder {
    public final View identifyWineButton;
    public QueuedWineViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(android.support.v4.media.d_2.h(parent, R.layout.queuedwine_top, parent, false), activity);
        identifyWineButton = itemView.findViewById(R.id.identify_wine_button);
    }

    @Override
    public final void bind(final LabelScan labelScan, final UserVintage userVintage) {
        super.bind(labelScan, userVintage);
        // Connectivity is read once, at bind time; the button keeps that state until the row is
        // bound again.
        if (!NetworkUtils.isConnected()) {
            identifyWineButton.setEnabled(false);
            identifyWineButton.setVisibility(View.GONE);
        } else {
            identifyWineButton.setEnabled(true);
            identifyWineButton.setVisibility(View.VISIBLE);
        }
        identifyWineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent changeWineIntent = new Intent(itemView.getContext(), WineListForChangeWine.class);
                // Each extra is left out when its object is null, so the receiving screen then
                // gets no key for that id.
                if (userVintage != null) {
                    changeWineIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                if (labelScan != null) {
                    changeWineIntent.putExtra("local_label_id", labelScan.getLocal_id());
                }
                ((Activity) itemView.getContext()).startActivityForResult(changeWineIntent, 5);
            }
        });
    }
}
