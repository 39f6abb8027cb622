/*
 * Base holder for a label-scan status card: bind turns a scan's upload and match status into a
 * title and message, then finishes setting up the hosting screen's window transitions. A failed
 * upload takes priority over every match status; otherwise a switch over MatchStatus picks the
 * strings, and a Matched scan launches vintage details and finishes the activity. After the text
 * is set, the first bind on a NonVintageLabelActivity builds the enter and return transition sets,
 * sets loadPending and starts the postponed enter transition, so later binds skip that work.
 * Subclasses call super.bind and then adjust the same views.
 */
package app.labelscan;

import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.transitions.ToolbarTransition;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.winedetails.NonVintageLabelActivity;

import soltator.web.app.R;

public abstract class LabelScanViewHolder extends RecyclerView.ViewHolder {

    /**
     * Host screen; bind casts it to NonVintageLabelActivity, so subclasses must be given that
     * activity type.
     */
    public final AppCompatActivity activity;
    public final TextView titleView;
    public final TextView messageView;
    /**
     * Last scan given to bind; subclass click listeners read this field, so it reflects the most
     * recent bind rather than the bind that set the listener.
     */
    public LabelScan labelScan;

    public LabelScanViewHolder(View itemView, AppCompatActivity activity) {
        super(itemView);
        titleView = itemView.findViewById(R.id.wine_notification_text);
        messageView = itemView.findViewById(R.id.winemiddel_textView);

        // Only a layout that contains the title id gets the WINE_TITLE transition name on it.
        if (titleView != null) {
            ViewCompat.setTransitionName(titleView, "WINE_TITLE");
        }

        this.activity = activity;
    }

    public void bind(LabelScan labelScan, UserVintage userVintage) {

        this.labelScan = labelScan;

        MatchStatus matchStatus = null;

        // A null scan or null match status counts as None, so binding with no scan shows the
        // not-sure text; this also means the InProgress branch, which reads labelScan directly, is
        // reached only with a non-null scan.
        if (labelScan != null && labelScan.getMatch_status() != null) {

            matchStatus = this.labelScan.getMatch_status();
        } else {
            matchStatus = MatchStatus.None;
        }

        UploadStatus uploadStatus = null;

        // A missing upload status counts as Completed, so only an explicit Failed upload replaces
        // the match text.
        if (labelScan != null && labelScan.getUpload_status() != null) {

            uploadStatus = this.labelScan.getUpload_status();
        } else {
            uploadStatus = UploadStatus.Completed;
        }

        // A failed upload sets only the error title and leaves messageView's text and visibility
        // as they were.
        if (uploadStatus.equals(UploadStatus.Failed)) {
            titleView.setText(R.string.oops_error);
        } else {
            // States without a case of their own, such as RetryFailedUpload, fall to default and
            // leave both views unchanged.
            switch (matchStatus) {
                case None:
                case Unusable: {
                    titleView.setText(R.string.we_are_not_sure);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.help_others_by_identifying);
                    break;
                }
                case UnusableBlurry: {
                    titleView.setText(R.string.photo_too_blurry);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.photo_too_blurry_suggestion);
                    break;
                }
                case UnusableDark: {
                    titleView.setText(R.string.photo_too_dark);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.photo_too_dark_suggestion);
                    break;
                }
                case NotWine: {
                    titleView.setText(R.string.not_wine);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.only_wines);
                    break;
                }
                case NotFound: {
                    titleView.setText(R.string.unidentifiable_wine);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.help_others_by_identifying);
                    break;
                }
                case Analyzing: {
                    titleView.setText(R.string.analyzing_dotdotdot);
                    // INVISIBLE, unlike GONE, keeps the message's space in the layout while the
                    // scan is analysed or uploaded.
                    messageView.setVisibility(View.INVISIBLE);
                    break;
                }
                case Created: {
                    titleView.setText(R.string.uploading_photo_string);
                    messageView.setVisibility(View.INVISIBLE);
                    break;
                }
                // Offline sets the message text but not its visibility, so the text shows only if
                // the view is already visible.
                case Offline: {
                    titleView.setText(R.string.paused_label_heading);
                    messageView.setText(R.string.paused_message);
                    break;
                }
                case Failed: {
                    titleView.setText(R.string.oops_error);
                    break;
                }
                // Matched never renders this card: vintage details open only when the user vintage
                // has a vintage id and its label scan has an id, and in every case the activity
                // finishes with its transition and bind returns before the transition setup below.
                case Matched: {
                    if (userVintage != null
                            && userVintage.getVintage_id() != null
                            && userVintage.getLabelScan().getId() != null) {
                        VintageDetailsLauncher launcher =
                                new VintageDetailsLauncher(activity);
                        launcher.setUserVintage(userVintage);
                        launcher.fromScreen = BandSource.SCAN;
                        launcher.launch();
                    }
                    activity.supportFinishAfterTransition();
                    return;
                }

                case InProgress: {
                    // Title and long message from the server override the defaults independently,
                    // and an empty string counts as missing; for example a title with an empty
                    // longMessage shows that title plus the default waiting-in-line text.
                    if (labelScan.getMatch_message() != null
                            && !TextUtils.isEmpty(labelScan.getMatch_message().title)) {
                        titleView.setText(labelScan.getMatch_message().title);
                    } else {
                        titleView.setText(R.string.awaiting_manual_matching);
                    }

                    if (labelScan.getMatch_message() != null
                            && !TextUtils.isEmpty(labelScan.getMatch_message().longMessage)) {
                        messageView.setText(labelScan.getMatch_message().longMessage);
                    } else {
                        messageView.setText(R.string.you_are_waiting_in_line_for_manual_review);
                    }

                    break;
                }

                default: {
                    break;
                }
            }
        }

        // loadPending makes the block below run once per activity, on the first bind that gets
        // this far; a Matched bind never reaches it.
        final NonVintageLabelActivity activity = (NonVintageLabelActivity) this.activity;
        if (!activity.loadPending) {
            // The medium system animation time is used for the enter set, the return set and the
            // shared-element enter transition.
            int duration = activity.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            TransitionSet enterTransitionSet = new TransitionSet();
            View toolbarLayout = activity.findViewById(R.id.app_bar);
            // The toolbar transition targets only app_bar, while the Slide below moves everything
            // else up from the bottom except the system bars, the fab and app_bar.
            Transition toolbarTransition = new ToolbarTransition(activity.findViewById(R.id.toolbar));
            toolbarTransition.addTarget(toolbarLayout);
            enterTransitionSet.addTransition(toolbarTransition);

            Transition transition = new Slide(Gravity.BOTTOM);
            transition.excludeTarget(android.R.id.navigationBarBackground, true);
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            transition.excludeTarget(R.id.fab, true);
            transition.excludeTarget(toolbarLayout, true);
            enterTransitionSet.addTransition(transition);

            // Fade covers app_bar too, so the toolbar both fades and runs its own toolbar
            // transition on entry.
            transition = new Fade();
            transition.excludeTarget(android.R.id.navigationBarBackground, true);
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            transition.excludeTarget(R.id.fab, true);
            enterTransitionSet.addTransition(transition);

            // System bars and the action bar container are also excluded at set level, so none of
            // the child transitions animates them.
            enterTransitionSet.setDuration(duration);
            enterTransitionSet.excludeTarget(android.R.id.statusBarBackground, true);
            View decorView = activity.getWindow().getDecorView();
            enterTransitionSet.excludeTarget(decorView.findViewById(com.facebook.R.id.action_bar_container), true);
            enterTransitionSet.excludeTarget(android.R.id.navigationBarBackground, true);

            activity.getWindow().setEnterTransition(enterTransitionSet);
            // The return set mirrors entry: app_bar slides up and fades out as one nested set, and
            // the rest slides down.
            TransitionSet returnTransitionSet = new TransitionSet();
            returnTransitionSet.excludeTarget(android.R.id.statusBarBackground, true);
            returnTransitionSet.excludeTarget(decorView.findViewById(com.facebook.R.id.action_bar_container), true);
            returnTransitionSet.excludeTarget(android.R.id.navigationBarBackground, true);

            TransitionSet returnTransitionSetToolbar = new TransitionSet();
            returnTransitionSetToolbar.addTarget(toolbarLayout);
            returnTransitionSetToolbar.addTransition(new Slide(Gravity.TOP));
            returnTransitionSetToolbar.addTransition(new Fade());
            returnTransitionSet.addTransition(returnTransitionSetToolbar);

            // Bottom slide for the return, with the same exclusions as on entry, so bars, the fab
            // and app_bar are left to the toolbar set.
            transition = new Slide(Gravity.BOTTOM);
            transition.excludeTarget(toolbarLayout, true);
            transition.excludeTarget(android.R.id.navigationBarBackground, true);
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            transition.excludeTarget(R.id.fab, true);
            returnTransitionSet.addTransition(transition);

            returnTransitionSet.setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            activity.getWindow().setReturnTransition(returnTransitionSet);
            // The shared-element enter transition gets the same duration so shared elements move
            // in step with the window transitions.
            activity.getWindow().getSharedElementEnterTransition().setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            // The flag is set before the postponed enter transition is started, so a bind that
            // runs again from this point skips the whole block.
            activity.loadPending = true;
            activity.supportStartPostponedEnterTransition();
        }
    }

}
