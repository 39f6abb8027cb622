/*
 * Handles two buttons of `VintageActionDialog`, chosen by `action`, and dismisses the dialog after
 * either one. A nonzero action opens `AddWineActivity` for the dialog's user vintage with request
 * code 2005. Zero opens a "scanned at" screen, choosing the online or offline variant through
 * `NetworkUtils.isOnline()`. It passes whichever of the user vintage, label scan and vintage ids
 * the dialog holds, with request code 14634.
 */
package app.labelscan;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.AddWineActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import network.NetworkUtils;

public final class ScanActionClickListener implements View.OnClickListener {
    public final int action;
    public final VintageActionDialog dialog;

    public ScanActionClickListener(VintageActionDialog vintageActionDialog, int i) {
        this.action = i;
        this.dialog = vintageActionDialog;
    }

    @Override
    public final void onClick(View view) {
        VintageActionDialog vintageActionDialog;
        Vintage vintage;
        int i = this.action;
        Intent intent;
        if (i != 0) {
            vintageActionDialog = this.dialog;
            Intent intent2 = new Intent(vintageActionDialog.getActivity(), AddWineActivity.class);
            // `userVintage` is dereferenced without a check, so this path needs the dialog to hold
            // a user vintage.
            intent2.putExtra("local_wine_id", vintageActionDialog.userVintage.getLocal_id());
            // Tells `AddWineActivity` it was opened from this action sheet.
            intent2.putExtra("ARG_IS_FROM_ACTION_SHEET", true);
            // If the dialog is detached and has no activity, nothing starts, but the dialog is
            // still dismissed.
            if (vintageActionDialog.getActivity() != null) {
                vintageActionDialog.getActivity().startActivityForResult(intent2, 2005);
            }
            vintageActionDialog.dismiss();
        } else {
            vintageActionDialog = this.dialog;
            if (NetworkUtils.isOnline()) {
                // The online screen can receive all three ids, and each is added only when its
                // object is present.
                intent = new Intent(view.getContext(), ScannedAtActivity.class);
                UserVintage userVintage = vintageActionDialog.userVintage;
                if (userVintage != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                LabelScan labelScan = vintageActionDialog.labelScan;
                if (labelScan != null) {
                    intent.putExtra("local_label_id", labelScan.getLocal_id());
                }
                vintage = vintageActionDialog.vintage;
                if (vintage != null) {
                    intent.putExtra("VINTAGE_ID", vintage.getId());
                }
                // Both variants use request code 14634, so the host cannot tell them apart by code
                // alone.
                vintageActionDialog.getActivity().startActivityForResult(intent, 14634);
            } else {
                // The offline screen gets the user vintage and vintage ids, but never the label
                // scan id.
                intent = new Intent(view.getContext(), ScannedAtOfflineActivity.class);
                UserVintage userVintage2 = vintageActionDialog.userVintage;
                if (userVintage2 != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage2.getLocal_id());
                }
                vintage = vintageActionDialog.vintage;
                if (vintage != null) {
                    intent.putExtra("VINTAGE_ID", vintage.getId());
                }
                vintageActionDialog.getActivity().startActivityForResult(intent, 14634);
            }
            vintageActionDialog.dismiss();
        }
    }
}
