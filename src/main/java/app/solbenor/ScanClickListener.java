/*
 * Handles taps on a vintage's scan place, with action choosing between viewing it and editing it.
 * Both screens report back through holder.activity's onActivityResult.
 */
package app.solbenor;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import network.NetworkUtils;

public final class ScanClickListener implements View.OnClickListener {

    // 0 shows where the vintage was scanned, any other value edits the scan place.
    public final int action;
    public final VintageMenu holder;
    public final UserVintage vintage;

    public ScanClickListener(VintageMenu holder, UserVintage userVintage, int action) {
        this.action = action;
        this.holder = holder;
        this.vintage = userVintage;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Viewing passes both the local user-vintage id and the vintage id, under request
                // code 2012.
                Intent intent = new Intent(v.getContext(), ScannedAtActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                intent.putExtra("VINTAGE_ID", vintage.getVintage_id());
                holder.activity.startActivityForResult(intent, 2012);
                return;
            }
            default: {
                // Editing picks the online or offline screen by network state, but both use
                // request code 2013, so the caller handles one result code either way.
                if (NetworkUtils.isOnline()) {
                    Intent intent = new Intent(v.getContext(), ScannedAtActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                    holder.activity.startActivityForResult(intent, 2013);
                } else {
                    Intent intent = new Intent(v.getContext(), ScannedAtOfflineActivity.class);
                    // Offline, the local id is passed only when getId is non-null; the local label
                    // id is always sent.
                    if (vintage.getId() != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                    }
                    intent.putExtra("local_label_id", vintage.getLocal_label_id());
                    holder.activity.startActivityForResult(intent, 2013);
                }
                return;
            }
        }
    }
}
