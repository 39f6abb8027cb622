/*
 * Sends a user's edit of a label scan to the server and, when asked, files the matched wine in the
 * user's cellar. The constructors capture the scan's local id and processing id, an optional local
 * user vintage id and two flags, and may mark the scan in progress right away. onRun finds the
 * scan again by processing id, or by local id when there is none, and sends the edit keyed by the
 * same value. A successful reply is merged into the local scan, can create or update the user
 * vintage, and ends with change events on the EventBus.
 */
package app.jobs;

import android.text.TextUtils;

import app.campaign2.ServiceLocator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import app.database.DatabaseHelper;
import app.events.LabelScansChangedEvent;
import events.LocalVintageChangedEvent;
import retrofit2.Response;
import network.NetworkUtils;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;

import java.util.ArrayList;
import java.util.Date;

public final class EditLabelTask extends QueuedJob {
    public final Boolean addToCellar;
    public Long localScanId;
    public Long localVintageId;
    public final Boolean markInProgress;
    public String processingId;
    public final Long wineId;

    /**
     * The user vintage must not be null here, because its label scan is read before the other
     * constructor runs.
     */
    public EditLabelTask(UserVintage userVintage, Boolean bool, Boolean bool2) {
        this(userVintage.getLabelScan(), userVintage, bool, bool2);
    }

    @Override
    public final void onRun() throws Throwable {
        UserVintage userVintage;
        LabelScan labelScan = null;
        // A non-empty processing id takes precedence. When both it and localScanId are missing,
        // labelScan stays null and the job does nothing.
        if (TextUtils.isEmpty(this.processingId)) {
            Long l = this.localScanId;
            if (l != null) {
                QueryBuilder queryBuilder = DatabaseHelper.getLabelScanDao2().queryBuilder();
                WhereCondition condition = LabelScanDao.Properties.Id.eq(l);
                WhereCondition[] whereConditionArr = new WhereCondition[0];
                queryBuilder.where(condition, whereConditionArr);
                queryBuilder.limit(1);
                labelScan = (LabelScan) queryBuilder.unique();
            }
        } else {
            String str = this.processingId;
            QueryBuilder queryBuilder2 = DatabaseHelper.getLabelScanDao2().queryBuilder();
            WhereCondition condition2 = LabelScanDao.Properties.Processing_id.eq(str);
            WhereCondition[] whereConditionArr2 = new WhereCondition[0];
            queryBuilder2.where(condition2, whereConditionArr2);
            queryBuilder2.limit(1);
            labelScan = (LabelScan) queryBuilder2.unique();
        }
        if (labelScan != null) {
            Long l2 = this.localVintageId;
            if (l2 != null) {
                userVintage = DatabaseHelper.getUserVintageDao2().load(l2);
            } else {
                userVintage = null;
            }
            Response apiResponse = null;
            // The key sent to the server matches the one used for the lookup above. The local scan
            // id is sent as its decimal string, so 42 becomes "42".
            if (!TextUtils.isEmpty(this.processingId)) {
                apiResponse = ServiceLocator.getRestClient().editLabel(this.processingId, this.wineId, this.addToCellar, this.markInProgress).execute();
            } else if (this.localScanId != null) {
                apiResponse = ServiceLocator.getRestClient().editLabel(String.valueOf(this.localScanId), this.wineId, this.addToCellar, this.markInProgress).execute();
            }
            // An unsuccessful reply ends the job normally, with no local change and no event.
            if (apiResponse != null && apiResponse.isSuccessful()) {
                LabelScanBackend labelScanBackend = (LabelScanBackend) apiResponse.body();
                if (labelScanBackend != null) {
                    // The scan row is overwritten by the server copy and then reloaded. The
                    // vintage id read beforehand is written back, so the local choice survives the
                    // merge.
                    Long vintage_id = labelScan.getVintage_id();
                    labelScanBackend.setLocal_id(labelScan.getLocal_id());
                    NetworkUtils.saveLabelScan(labelScanBackend);
                    labelScan.refresh();
                    labelScan.setVintage_id(vintage_id);
                    labelScan.update();
                }
                if (this.addToCellar.booleanValue()) {
                    // With no user vintage loaded, a new row is created for the current user. It
                    // is linked to the scan and inserted, so the update below has a row to write.
                    if (userVintage == null) {
                        userVintage = new UserVintage();
                        userVintage.setUser_id(CoreApplication.getUserId());
                        userVintage.setCreated_at(new Date());
                        userVintage.setLocal_label_id(labelScan.getLocal_id());
                        userVintage.setVintage_id(labelScan.getVintage_id());
                        DatabaseHelper.getUserVintageDao2().insert(userVintage);
                    }
                    // Both a new row and one that was already loaded take the scan's user vintage
                    // id and local id before saving.
                    userVintage.setId(labelScan.getUser_vintage_id());
                    userVintage.setLocal_label_id(labelScan.getLocal_id());
                    userVintage.update();
                    // The change-vintage request is sent only when the user vintage knows its
                    // vintage, using the id that was just copied from the scan.
                    if (userVintage.getVintage_id() != null) {
                        ChangeVintageUserVintageBody changeVintageUserVintageBody = new ChangeVintageUserVintageBody(userVintage.getVintage_id());
                        ServiceLocator.getRestClient().changeVintageUserVintage(userVintage.getId(), changeVintageUserVintageBody).execute();
                    }
                    EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
                }
                // The scan-change event follows every successful reply, whether or not the cellar
                // step ran.
                ArrayList arrayList = new ArrayList();
                arrayList.add(labelScan);
                EventBus.getDefault().post(new LabelScansChangedEvent(arrayList));
            }
        }
    }

    public EditLabelTask(LabelScan labelScan, UserVintage userVintage, Boolean bool, Boolean bool2) {
        // Every edit task built here has a null wineId.
        super("queue1", 10);
        this.localScanId = labelScan.getId();
        this.processingId = labelScan.getProcessing_id();
        this.addToCellar = bool;
        this.markInProgress = bool2;
        this.wineId = null;
        // The scan is marked in progress and saved at construction time, before the job is ever
        // run.
        if (bool2.booleanValue()) {
            labelScan.setMatch_status(MatchStatus.InProgress);
            labelScan.update();
        }
        if (userVintage != null) {
            this.localVintageId = userVintage.getLocal_id();
        }
    }
}
