/*
 * Handles two buttons of `VintageActionDialog`, chosen by `action`, and starts every screen with
 * `startActivityForResult`. A nonzero action is "edit". It logs `WINE_BUTTON_EDIT` with the
 * vintage id, then picks a screen from what the dialog holds. With only a vintage it opens
 * `ReportInfoActivity`. With a user vintage it opens `EditWineActivity` when online, otherwise
 * `ReportInfoActivity`. With neither it does nothing further. Zero opens `AddPriceActivity` with
 * the available ids under request code 7000.
 */
package app.labelscan;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.ReportInfoActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.ralvatix.activities.EditWineActivity;
import network.NetworkUtils;

import java.io.Serializable;

public final class VintageActionClickListener implements View.OnClickListener {
    public final int action;
    public final VintageActionDialog dialog;

    public VintageActionClickListener(VintageActionDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        // Reused: on the edit path it holds the user vintage's vintage id, and on the price path
        // the label scan's local id.
        Long l = null;
        VintageActionDialog vintageActionDialog;
        UserVintage userVintage;
        if (i != 0) {
            vintageActionDialog = dialog;
            EventTracker instance = EventTracker.getInstance();
            EventTracker.EventName eventName = EventTracker.EventName.WINE_BUTTON_EDIT;
            Serializable[] objArr = new Serializable[2];
            objArr[0] = "Vintage id";
            UserVintage userVintage2 = vintageActionDialog.userVintage;
            if (userVintage2 != null) {
                l = userVintage2.getVintage_id();
            }
            // Null when there is no user vintage; the event is still sent with a null value.
            objArr[1] = l;
            instance.trackEvent(eventName, objArr);
            userVintage2 = vintageActionDialog.userVintage;
            // With neither object set, control reaches the bare return below, so no screen opens
            // and the dialog stays shown.
            if (userVintage2 != null || vintageActionDialog.vintage != null) {
                // Vintage only: editing needs a user vintage, so this path offers the report
                // screen instead.
                if (userVintage2 == null) {
                    Intent intent = new Intent(vintageActionDialog.getActivity(), ReportInfoActivity.class);
                    Vintage vintage = vintageActionDialog.vintage;
                    if (vintage != null) {
                        intent.putExtra("VINTAGE_ID", vintage.getId());
                    }
                    if (vintageActionDialog.getActivity() != null) {
                        vintageActionDialog.getActivity().startActivityForResult(intent, 2005);
                        // -1 is `Activity.RESULT_OK`, and it is set on the host right after
                        // launching; only this vintage-only path does it.
                        vintageActionDialog.getActivity().setResult(-1);
                    }
                } else {
                    // Reloads the user vintage entity before editing when its local vintage
                    // relation is missing.
                    if (userVintage2.getLocal_vintage() == null) {
                        vintageActionDialog.userVintage.refresh();
                    }
                    // Editing is only offered online; offline it falls back to the report screen,
                    // passing both ids where present.
                    if (NetworkUtils.isOnline()) {
                        Intent intent2 = new Intent(vintageActionDialog.getActivity(), EditWineActivity.class);
                        intent2.putExtra("LOCAL_USER_VINTAGE_ID", vintageActionDialog.userVintage.getLocal_id());
                        if (vintageActionDialog.getActivity() != null) {
                            vintageActionDialog.getActivity().startActivityForResult(intent2, 2005);
                        }
                    } else {
                        Intent intent3 = new Intent(vintageActionDialog.getActivity(), ReportInfoActivity.class);
                        Vintage vintage2 = vintageActionDialog.vintage;
                        if (vintage2 != null) {
                            intent3.putExtra("VINTAGE_ID", vintage2.getId());
                        }
                        userVintage = vintageActionDialog.userVintage;
                        if (userVintage != null) {
                            intent3.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        }
                        if (vintageActionDialog.getActivity() != null) {
                            vintageActionDialog.getActivity().startActivityForResult(intent3, 2005);
                        }
                    }
                }
                // Reached by both the vintage-only and user-vintage paths; the early return below
                // skips dismissal.
                vintageActionDialog.dismiss();
                return;
            }
            return;
        }
        vintageActionDialog = dialog;
        FragmentActivity activity = vintageActionDialog.getActivity();
        UserVintage userVintage3 = vintageActionDialog.userVintage;
        Vintage vintage3 = vintageActionDialog.vintage;
        LabelScan labelScan = vintageActionDialog.labelScan;
        if (labelScan != null) {
            l = labelScan.getLocal_id();
        }
        Intent intent4 = new Intent(activity, AddPriceActivity.class);
        // Tells `AddPriceActivity` which caller opened it.
        intent4.putExtra("from", "AnalyzingActivity");
        if (vintage3 != null) {
            intent4.putExtra("VINTAGE_ID", vintage3.getId());
        }
        if (userVintage3 != null) {
            intent4.putExtra("LOCAL_USER_VINTAGE_ID", userVintage3.getLocal_id());
        }
        // Added only when a label scan exists, because `l` stays null otherwise.
        if (l != null) {
            intent4.putExtra("local_label_id", l);
        }
        // Request code 7000 keeps price results apart from the 2005 edit and report results.
        vintageActionDialog.getActivity().startActivityForResult(intent4, 7000);
        vintageActionDialog.dismiss();
    }
}
