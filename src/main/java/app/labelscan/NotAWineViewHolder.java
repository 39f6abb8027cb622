/*
 * Binds the top row of a label-scan item from the notawine_top layout, with a retake button and
 * one button that removes the wine from, or adds it to, the user's wines. Retake saves the bound
 * user vintage onto the scan and opens the retake camera screen with the scan's local id. Add and
 * remove each show a confirmation dialog in place of acting directly. The click handlers read the
 * scan through the inherited labelScan field, not the bind argument, so they use whatever that
 * field holds when the click happens.
 */
package app.labelscan;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import soltator.web.app.R;

public final class NotAWineViewHolder extends LabelScanViewHolder {
    /**
     * Kept as AppCompatActivity for permission checks and for starting the retake screen. The
     * remove handler instead casts the item view's context.
     */
    public final AppCompatActivity activity2;
    public final View retakeButton;
    public final View removeFromMyWinesButton;
    public final TextView removeTextView;

    public NotAWineViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(android.support.v4.media.d_2.h(parent, R.layout.notawine_top, parent, false), activity);
        activity2 = activity;
        retakeButton = itemView.findViewById(R.id.retake);
        removeFromMyWinesButton = itemView.findViewById(R.id.remove_from_my_wines);
        removeTextView = (TextView) itemView.findViewById(R.id.remove_text);
    }

    @Override
    public final void bind(final LabelScan labelScan, final UserVintage userVintage) {
        super.bind(labelScan, userVintage);
        // Retake is offered only when camera permission is already granted and a user vintage is
        // bound; otherwise the button is hidden.
        if (ContextCompat.checkSelfPermission(activity2, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && userVintage != null) {
            retakeButton.setVisibility(View.VISIBLE);
            retakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permission is checked again at click time because it can be revoked after
                    // binding; without it the click does nothing.
                    if (ContextCompat.checkSelfPermission(activity2, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The link to the user vintage is stored on the scan and saved before the
                        // camera screen starts.
                        NotAWineViewHolder.this.labelScan.setUserVintage(userVintage);
                        NotAWineViewHolder.this.labelScan.update();
                        ComponentActivity activity = activity2;
                        LabelScan currentScan = NotAWineViewHolder.this.labelScan;
                        Intent intent = new Intent(activity, CaptureCameraActivityForRetake.class);
                        intent.putExtra("local_label_id", currentScan.getLocal_id());
                        // Request code 3333 identifies the retake result to the activity.
                        activity.startActivityForResult(intent, 3333);
                    }
                }
            });
        } else {
            retakeButton.setVisibility(View.GONE);
        }

        if (userVintage != null) {
            removeTextView.setText(R.string.remove_from_my_wines);
            removeFromMyWinesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires the list to be hosted in a NonVintageLabelActivity; any other host
                    // throws ClassCastException on click.
                    NonVintageLabelActivity activity = (NonVintageLabelActivity) itemView.getContext();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ftTransaction = fragmentManager.beginTransaction();
                    // Any dialog already shown under the same tag is removed in the same
                    // transaction, so only one confirmation is open. addToBackStack lets Back pop
                    // the dialog.
                    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (prev != null) {
                        ftTransaction.remove(prev);
                    }
                    ftTransaction.addToBackStack(null);
                    // 3 is passed here and 0 in the add dialog; apart from the text, these
                    // integers are the only difference between the two confirmations.
                    QuestionDialogFragment dialogFragment = QuestionDialogFragment.newInstance(
                            activity.getString(R.string.remove_from_my_wines_confirm_text),
                            3,
                            null,
                            activity.getString(R.string.remove),
                            activity.getString(R.string.cancel));
                    dialogFragment.show(ftTransaction, "notificationDialog");
                }
            });

        } else {
            removeTextView.setText(R.string.add_to_my_wines);
            LabelScan currentScan = NotAWineViewHolder.this.labelScan;
            // Adding is offered only when the scan has a server id, a vintage id, or a match
            // status of None. Otherwise the listener is cleared, so a recycled row cannot keep a
            // handler from an earlier bind.
            if (currentScan != null &&
                    (currentScan.getId() != null || NotAWineViewHolder.this.labelScan.getVintage_id() != null  || MatchStatus.None.equals(NotAWineViewHolder.this.labelScan.getMatch_status()))) {
                removeFromMyWinesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This handler only needs a FragmentActivity host, unlike the remove
                        // handler.
                        FragmentManager fragmentManager = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();
                        FragmentTransaction ftTransaction = fragmentManager.beginTransaction();
                        Fragment prev = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager().findFragmentByTag("notificationDialog");
                        if (prev != null) {
                            ftTransaction.remove(prev);
                        }
                        ftTransaction.addToBackStack(null);
                        QuestionDialogFragment dialogFragment = QuestionDialogFragment.newInstance(
                                itemView.getResources().getString(R.string.add_from_my_wines_confirm_text),
                                0,
                                null,
                                itemView.getResources().getString(R.string.add_wine_text),
                                itemView.getResources().getString(R.string.cancel));
                        dialogFragment.show(ftTransaction, "notificationDialog");
                    }
                });
            } else {
                removeFromMyWinesButton.setOnClickListener(null);
            }
        }
    }
}
