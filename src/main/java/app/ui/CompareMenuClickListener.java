/*
 * Builds the overflow menu for one quick-compare row from the state of its label scan, then acts
 * on the chosen entry. onClick reads the scan's upload and match status and inflates one of three
 * menus: failed, in progress or unidentified. It hands copies of both statuses to the item
 * listener. Remove deletes the stored compare and takes the row out of the adapter. Retake either
 * posts a ScanCompareEvent for a failed scan, or makes sure a UserVintage exists for the label and
 * queues an EditLabelTask. Both paths end by telling the adapter about the row.
 */
package app.ui;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import camera.QuickCompareAdapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import events.LocalVintageChangedEvent;
import app.events.ScanCompareEvent;
import app.jobs.EditLabelTask;
import queries.QueryHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import java.util.Date;
import java.util.Objects;

import soltator.web.app.R;

public final class CompareMenuClickListener implements View.OnClickListener {

    /* Member variables */
    public final QuickCompareAdapter adapter;
    public final View anchorView;
    public final RecyclerView.ViewHolder itemHolder;
    public final QuickCompare quickCompare;

    @Override
    public void onClick(View view) {
        PopupMenu popup =
                new PopupMenu(adapter.context, anchorView, 0);
        // Both statuses stay null when there is no compare or no label scan. That sends control to
        // the last else and the in-progress menu.
        MatchStatus matchStatus = null;
        UploadStatus uploadStatus = null;
        if (quickCompare != null && quickCompare.getLabelScan() != null) {
            matchStatus = quickCompare.getLabelScan().getMatch_status();
        }
        if (quickCompare != null && quickCompare.getLabelScan() != null) {
            uploadStatus = quickCompare.getLabelScan().getUpload_status();
        }
        // A completed upload is judged by its match status alone. For any other upload state a
        // RetryFailedUpload match is checked first, then a failed upload or failed match, and
        // everything else counts as still in progress.
        if (uploadStatus == UploadStatus.Completed) {
            if (matchStatus != null) {
                // A failed match gets the failed menu, and statuses still being worked on or
                // rejected share the in-progress menu. Any other match status gets the
                // unidentified menu, as does a null one.
                switch (matchStatus) {
                    case Failed:
                        popup.getMenuInflater().inflate(R.menu.compare_failed_actions, popup.getMenu());
                        break;
                    case InProgress:
                    case Unusable:
                    case UnusableDark:
                    case UnusableBlurry:
                    case Analyzing:
                    case NotWine:
                        popup.getMenuInflater().inflate(R.menu.compare_inprogress_actions, popup.getMenu());
                        break;
                    default:
                        popup.getMenuInflater().inflate(R.menu.compare_unidentified_actions, popup.getMenu());
                        break;
                }
            } else {
                popup.getMenuInflater().inflate(R.menu.compare_unidentified_actions, popup.getMenu());
            }
        } else if (matchStatus == MatchStatus.RetryFailedUpload) {
            popup.getMenuInflater().inflate(R.menu.compare_inprogress_actions, popup.getMenu());
        } else if (uploadStatus == UploadStatus.Failed ||
                   matchStatus == MatchStatus.Failed)
        {
            popup.getMenuInflater().inflate(R.menu.compare_failed_actions, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.compare_inprogress_actions, popup.getMenu());
        }
        // Local copies let the anonymous listener capture fixed values. They reflect the status
        // when the menu opened, not when an entry is tapped.
        MatchStatus capturedMatchStatus = matchStatus;
        UploadStatus capturedStatus = uploadStatus;
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Objects.toString(item.getTitle());
                int itemId = item.getItemId();
                // Only remove and retake are handled here. Any other id returns false, so the
                // click is reported as not consumed.
                if (itemId == R.id.action_remove) {
                    removeCompare();
                    return true;
                }
                if (itemId != R.id.action_retake) {
                    return false;
                }
                EventTracker.getInstance().trackEvent(EventTracker.EventName.COMPARE_CAMERA_FLOW_COMPARE_RETRY);
                // A failed scan is rescanned through the event bus rather than re-edited; e.g. an
                // upload of Failed with a null match status still takes this branch.
                if (MatchStatus.Failed == capturedMatchStatus || UploadStatus.Failed == capturedStatus) {
                    EventBus.getDefault().post(new ScanCompareEvent(quickCompare));
                } else {
                    // Without a compare or a label id nothing is queued, but the row is still
                    // refreshed below.
                    if (quickCompare != null && quickCompare.getLabel_id() != null) {
                        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        WhereCondition.PropertyCondition userCondition = QueryHelper.whereCurrentUser(UserVintageDao.Properties.User_id);
                        WhereCondition idCondition = UserVintageDao
                            .Properties.Local_label_id.eq(quickCompare.getLabel_id());
                        // Matches the current user's vintage for this label. unique() gives null
                        // when there is none and fails if several rows match.
                        queryBuilder.where(userCondition, new WhereCondition[] {idCondition});
                        UserVintage newVintage = (UserVintage) queryBuilder.unique();
                        // When no vintage exists yet, one is created for the current user,
                        // inserted and linked to the compare. The compare is then updated so the
                        // link is stored.
                        if (newVintage == null) {
                            newVintage = new UserVintage();
                            newVintage.setUser_id(CoreApplication.getUserId());
                            newVintage.setCreated_at(new Date());
                            newVintage.setLocal_label_id(quickCompare.getLabelScan().getLocal_id());
                            DatabaseHelper.getUserVintageDao2().insert(newVintage);
                            quickCompare.setUserVintage(newVintage);
                            quickCompare.update();
                        }
                        // The task gets the scan plus the found or newly made vintage, and is
                        // added through the adapter's job manager in the background. The event
                        // then carries that vintage's local id to subscribers.
                        EditLabelTask task = new EditLabelTask(quickCompare
                            .getLabelScan(), newVintage, Boolean.TRUE, Boolean.TRUE);

                        adapter.jobManager.addJobInBackground(task);
                        EventBus.getDefault().post(new LocalVintageChangedEvent(newVintage.getLocal_id()));
                    }
                }
                // Redraws the row at its current layout position so the new state shows.
                adapter.notifyItemChanged(itemHolder.getLayoutPosition());
                return true;
            }
        });
        popup.show();
    }

    private void removeCompare() {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.COMPARE_CAMERA_FLOW_COMPARE_REMOVE);
        int layoutPosition = itemHolder.getLayoutPosition();
        // At NO_POSITION the holder is no longer laid out, so nothing is removed. Otherwise the
        // stored item is deleted, then taken out of the list, then the removal is announced,
        // keeping list and adapter in step.
        if (layoutPosition != RecyclerView.NO_POSITION) {
            adapter.items.get(layoutPosition).delete();
            adapter.items.remove(layoutPosition);
            adapter.notifyItemRemoved(layoutPosition);
        }
    }

    /**
     * The anchor is the image view the popup hangs from. The holder is kept so the row's position
     * is read at click time rather than when the listener is made.
     */
    public CompareMenuClickListener(
            QuickCompareAdapter adapter,
            ImageView anchorView,
            QuickCompare quickCompare,
            RecyclerView.ViewHolder itemHolder)
    {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.quickCompare = quickCompare;
        this.itemHolder = itemHolder;
    }
}
