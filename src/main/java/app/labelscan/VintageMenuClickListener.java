/*
 * Handles two buttons of `VintageActionDialog`, chosen by `action`. A nonzero action toggles "my
 * wines" membership. With an existing user vintage it only shows a remove-confirmation dialog.
 * Otherwise it builds or finds a user vintage from the dialog's vintage or label scan, saves it,
 * and notifies the dialog's listener. Zero dismisses the dialog and opens `PersonalNoteDialog`,
 * prefilled with the ids and any existing note. Both dialogs are shown through a fragment
 * transaction that first removes any fragment with the same tag and adds itself to the back stack.
 */
package app.labelscan;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.EventTracker;
import app.campaign2.UserVintageUtils;
import app.database.DatabaseHelper;
import app.dialogs.callbacks.PersonalNoteDialog;
import app.jobs.EditLabelTask;
import queries.QueryHelper;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.workers.AddWineWorker;
import reporting.ErrorReporter;

import java.util.Date;

import soltator.web.app.R;

public final class VintageMenuClickListener implements View.OnClickListener {
    public final int action;
    public final VintageActionDialog dialog;

    public VintageMenuClickListener(VintageActionDialog vintageActionDialog, int i) {
        this.action = i;
        this.dialog = vintageActionDialog;
    }

    @Override
    public final void onClick(View view) {
        VintageActionDialog vintageActionDialog;
        UserVintage userVintage;
        int i = this.action;
        UserVintage userVintage2;
        if (i != 0) {
            vintageActionDialog = this.dialog;
            // Already in my wines, so ask before removing; the removal itself is left to whatever
            // handles the question's answer.
            if (vintageActionDialog.userVintage != null) {
                FragmentManager supportFragmentManager = vintageActionDialog.getFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // Drops a previous dialog with this tag so only one confirmation is on screen.
                Fragment findFragmentByTag = vintageActionDialog.getFragmentManager().findFragmentByTag("notificationDialog");
                if (findFragmentByTag != null) {
                    beginTransaction.remove(findFragmentByTag);
                }
                beginTransaction.addToBackStack(null);
                String string = vintageActionDialog.getString(R.string.remove_from_my_wines_confirm_text);
                String string2 = vintageActionDialog.getString(R.string.remove);
                String string3 = vintageActionDialog.getString(R.string.cancel);
                QuestionDialogFragmentSupport questionDialogFragmentSupport = new QuestionDialogFragmentSupport();
                Bundle bundle = new Bundle();
                bundle.putString("arg_title", string);
                bundle.putString("arg_yes_text", string2);
                bundle.putString("arg_no_text", string3);
                // Calling code 3 is stored in the dialog arguments to identify this question.
                bundle.putInt("arg_calling_code", 3);
                questionDialogFragmentSupport.setArguments(bundle);
                questionDialogFragmentSupport.show(beginTransaction, "notificationDialog");
            } else {
                userVintage2 = null;
                Vintage vintage = vintageActionDialog.vintage;
                if (vintage != null) {
                    // A label scan takes precedence, so the new entry is tied to the scan rather
                    // than just the vintage id.
                    LabelScan labelScan = vintageActionDialog.labelScan;
                    if (labelScan != null) {
                        userVintage = UserVintageUtils.createForScan(labelScan, vintage.getId());
                    } else {
                        userVintage = UserVintageUtils.createForVintageId(vintage.getId());
                    }
                    // Carry over the wishlist date and cellar count of existing entries for this vintage
                    QueryBuilder where = DatabaseHelper.getUserVintageDao().queryBuilder().where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id), android.support.v4.media.a_2.f(vintageActionDialog.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull());
                    // `unique()` on greenDAO throws when more than one row matches, so the query
                    // is limited to one row before reading the wishlist date.
                    if (where.count() > 0) {
                        where.limit(1);
                        userVintage.setWishlisted_at(((UserVintage) where.unique()).getWishlisted_at());
                    }
                    // Takes the current user's entry for this vintage with the highest cellar
                    // count above zero; for counts 2 and 5, the new entry gets 5.
                    UserVintage userVintage3 = QueryHelper.firstOrdered(DatabaseHelper.getUserVintageDao().queryBuilder().where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id), android.support.v4.media.a_2.f(vintageActionDialog.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Cellar_count.gt(Integer.valueOf(0))), " DESC", new Property[]{UserVintageDao.Properties.Cellar_count}, 1);
                    if (userVintage3 != null) {
                        userVintage.setCellar_count(userVintage3.getCellar_count());
                    }
                    // Queued before the `update()` below, so the worker receives the entry with
                    // the copied wishlist and cellar values already set on it.
                    AddWineWorker.enqueueWine(userVintage);
                } else {
                    // With neither vintage nor label scan, only an error is logged; `userVintage`
                    // stays null, so nothing is saved or reported.
                    if (vintageActionDialog.labelScan == null) {
                        ErrorReporter.getInstance().log("No vintage nor labelscan!");
                    } else {
                        QuickCompare quickCompare = DatabaseHelper.getQuickCompareDao().queryBuilder().where(QuickCompareDao.Properties.Label_id.eq(vintageActionDialog.labelScan.getLocal_id()), new WhereCondition[0]).unique();
                        // Requires a quick compare row for this scan, and neither matching nor
                        // upload may have failed; otherwise no entry is produced.
                        if (quickCompare != null && vintageActionDialog.labelScan.getMatch_status() != MatchStatus.Failed && vintageActionDialog.labelScan.getUpload_status() != UploadStatus.Failed) {
                            // Reuses the current user's existing entry for this label if there is
                            // one; `unique()` throws if more than one matches.
                            UserVintage userVintage4 = DatabaseHelper.getUserVintageDao().queryBuilder().where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(vintageActionDialog.labelScan.getLocal_id())).unique();
                            if (userVintage4 == null) {
                                userVintage2 = new UserVintage();
                                userVintage2.setUser_id(CoreApplication.getUserId());
                                userVintage2.setCreated_at(new Date());
                                userVintage2.setLocal_label_id(vintageActionDialog.labelScan.getLocal_id());
                                // Inserted before being linked, so the quick compare references a
                                // stored row.
                                DatabaseHelper.getUserVintageDao().insert(userVintage2);
                                quickCompare.setUserVintage(userVintage2);
                                quickCompare.update();
                                // Posts an `EditLabelTask` for the new entry's label scan on the
                                // dialog's event bus.
                                vintageActionDialog.eventBus.post(new EditLabelTask(userVintage2.getLabelScan(), userVintage2, Boolean.TRUE, Boolean.TRUE));
                            } else {
                                userVintage2 = userVintage4;
                            }
                        }
                    }
                    userVintage = userVintage2;
                }
                // Null when the label-scan path found no quick compare, hit a failed status, or
                // had no source at all.
                if (userVintage != null) {
                    userVintage.update();
                    vintageActionDialog.listener.onVintageUpdated(userVintage);
                }
                vintageActionDialog.dismiss();
            }
            // Reached after both the confirmation and the add paths.
            vintageActionDialog.dismiss();
            return;
        }
        vintageActionDialog = this.dialog;
        vintageActionDialog.dismiss();
        FragmentManager supportFragmentManager2 = vintageActionDialog.getFragmentManager();
        FragmentTransaction beginTransaction2 = supportFragmentManager2.beginTransaction();
        Fragment findFragmentByTag2 = vintageActionDialog.getFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
        if (findFragmentByTag2 != null) {
            beginTransaction2.remove(findFragmentByTag2);
        }
        beginTransaction2.addToBackStack(null);
        Vintage vintage2 = vintageActionDialog.vintage;
        // Each id argument is null when its source object is absent, and the note is null without
        // a user vintage.
        Long valueOf = vintage2 == null ? null : Long.valueOf(vintage2.getId());
        UserVintage userVintage5 = vintageActionDialog.userVintage;
        Long local_id = userVintage5 == null ? null : userVintage5.getLocal_id();
        LabelScan labelScan2 = vintageActionDialog.labelScan;
        userVintage2 = vintageActionDialog.userVintage;
        PersonalNoteDialog.newInstance(valueOf, local_id, labelScan2 == null ? null : labelScan2.getLocal_id(), userVintage2 != null ? userVintage2.getPersonal_note() : null).show(beginTransaction2, "AddEditPersonalNoteDialog");
        // Logged after the note dialog has been shown.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_PERSONAL_NOTE);
        vintageActionDialog.dismiss();
    }
}
