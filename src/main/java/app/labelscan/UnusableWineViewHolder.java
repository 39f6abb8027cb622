/*
 * Binds the top row for a label scan that could not be used, offering identify, retake, help and
 * manual-matching actions. The constructor finds the action views and stores the JobManager
 * returned by AppComponent2.getEventBus. On each call, bind decides which actions show, based on
 * network state, camera permission, the user vintage and the scan's match status. Manual matching
 * either stores a new user vintage for the scan or reuses the given one, and queues an
 * EditLabelTask in the background. It then opens vintage details or the user-vintage screen and
 * finishes the activity. An unhandled match status is reported and finishes the activity.
 */
package app.labelscan;

import dagger.hilt.EntryPoints;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api2.AppComponent2;
import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.database.DatabaseHelper;
import app.jobs.EditLabelTask;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Date;

import navigation.FriendProfileNavigator;

import events.LocalVintageChangedEvent;

import reporting.ErrorReporter;

import soltator.web.app.R;

import network.NetworkUtils;

public final class UnusableWineViewHolder extends LabelScanViewHolder {

    public final View identifyWineButton;
    /**
     * Field initializers run after the super constructor has set itemView, so these lookups find
     * the inflated views.
     */
    public final View manualMatchingButton = itemView.findViewById(R.id.manual_matching);
    public final View helpButton = itemView.findViewById(R.id.help);
    public final AppCompatActivity activity4;
    public com.birbit.android.jobqueue.JobManager matchPresenter;
    public final TextView manualMatchingText = (TextView) itemView.findViewById(R.id.manual_matching_text);
    public final View retakeButton = itemView.findViewById(R.id.retake);

    public UnusableWineViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(android.support.v4.media.d_2.h(parent, R.layout.unusablewine_top, parent, false), activity);
        identifyWineButton = itemView.findViewById(R.id.identify_wine_button);

        this.activity4 = activity;
        AppComponent2 appComponent2 = EntryPoints.get(activity4.getApplicationContext(), AppComponent2.class);
        matchPresenter = appComponent2.getEventBus();
    }

    @Override
    public void bind(final LabelScan scan, final UserVintage userVintage) {
        // labelScan, read below, is not declared in this class, so it comes from
        // LabelScanViewHolder.
        super.bind(scan, userVintage);
        // Identify is hidden when offline. When online, it opens the change-wine list with request
        // code 5, passing whichever local ids exist.
        if (!NetworkUtils.isOnline()) {
            identifyWineButton.setVisibility(View.GONE);
        } else {
            identifyWineButton.setVisibility(View.VISIBLE);
            identifyWineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), WineListForChangeWine.class);
                    if (userVintage != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }
                    if (labelScan != null) {
                        intent.putExtra("local_label_id", labelScan.getLocal_id());
                    }
                    intent.putExtra("ARG_HANDLE_VINTAGE_MASK", true);
                    activity4.startActivityForResult(intent, 5);
                }
            });
        }

        // Retake shows only with camera permission and a user vintage. Permission is checked again
        // on tap because it can be revoked while the row is on screen.
        if (ContextCompat.checkSelfPermission(activity4, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && userVintage != null) {
            retakeButton.setVisibility(View.VISIBLE);
            retakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(activity4, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Stores the scan's link to the user vintage before opening the camera
                        // screen with the label's local id and request code 3333.
                        labelScan.setUserVintage(userVintage);
                        labelScan.update();
                        Intent intent = new Intent(activity4, CaptureCameraActivityForRetake.class);
                        intent.putExtra("local_label_id", labelScan.getLocal_id());
                        activity4.startActivityForResult(intent, 3333);
                    }
                }
            });
        } else {
            retakeButton.setVisibility(View.GONE);
        }

        // Help opens an FAQ article through an ACTION_VIEW intent with a custom scheme.
        helpButton.setOnClickListener(new SingleClickListener(2000L) {
            @Override
            public void onSingleClick(View v) {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("vivinocustomerservice://faq?article=NON_MATCH_SCANNING"));
                activity4.startActivity(web);
            }
        });

        // A null match status is treated as None.
        MatchStatus status = labelScan.getMatch_status() != null ? labelScan.getMatch_status() : MatchStatus.None;
        switch (status) {
            case None:
                manualMatchingButton.setVisibility(View.VISIBLE);
                manualMatchingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a user vintage, a new one for the current user and this scan is
                        // inserted, and a label edit job is queued with the scan. Then a
                        // LocalVintageChangedEvent is posted; greenDAO's insertOrReplace has
                        // filled the local id it carries.
                        UserVintage finalUserVintage = userVintage;
                        if (userVintage == null) {

                            finalUserVintage = new UserVintage();
                            finalUserVintage.setUser_id(CoreApplication.getUserId());
                            finalUserVintage.setCreated_at(new Date());
                            finalUserVintage.setLocal_label_id(labelScan.getLocal_id());
                            DatabaseHelper.getUserVintageDao2().insertOrReplace(finalUserVintage);
                            matchPresenter.addJobInBackground(new EditLabelTask(scan, finalUserVintage, true, true));
                            EventBus.getDefault().post(new LocalVintageChangedEvent(finalUserVintage.getLocal_id()));
                        } else {
                            // An existing user vintage uses the EditLabelTask constructor that
                            // takes no scan.
                            matchPresenter.addJobInBackground(new EditLabelTask(userVintage, false, true));
                        }

                        // With a vintage id, vintage details open; otherwise the user-vintage
                        // screen opens. In both cases the activity finishes afterwards.
                        if (finalUserVintage.getVintage_id() != null) {
                            VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity4);
                            launcher.setVintageId(finalUserVintage.getVintage_id());
                            launcher.sharedView = null;
                            launcher.fromScreen = BandSource.UNUSABLE_WINE_TOP_VIEW_HOLDER;
                            launcher.launch();
                        } else {
                            FriendProfileNavigator.openUserVintage(activity4, finalUserVintage.getLabelScan(), finalUserVintage, null, null);
                        }
                        activity4.supportFinishAfterTransition();
                    }
                });
                break;
            // Unusable statuses hide manual matching and clear its listener, so a recycled row
            // cannot trigger the previous scan's action.
            case Unusable:
            case UnusableDark:
            case UnusableBlurry:
                manualMatchingButton.setVisibility(View.GONE);
                manualMatchingButton.setOnClickListener(null);
                break;
            // Any other status is reported and finishes the activity; the return skips the text
            // update below.
            default:
                IllegalStateException e = new IllegalStateException("status: " + status + " not handled by NonVintageWineActivity");
                ErrorReporter.getInstance().report(e);
                activity4.supportFinishAfterTransition();
                return;
        }

        manualMatchingText.setText(R.string.send_for_manual_matching);
    }
}
