/*
 * Polls the server for the result of an uploaded label scan and applies it to the local database.
 * The scan row is found by processing id, its server fields are copied in, and the linked user
 * vintage is updated. Once the upload is complete, the result is tracked in analytics. A matched
 * scan pulls vintage details, merges the server user vintage with local-only edits, and queues
 * sync workers and review loads; an unmatched scan does a smaller merge. Pending or failed
 * requests are thrown so the queue's retry rules apply. The static EventOccurrenceTracker cache
 * collects counters across one scan.
 */
package app.jobs;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import dagger.hilt.EntryPoints;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.net.Uri;

import app.analytics.AnalyticsAction;
import app.analytics.AuthToken;
import app.analytics.EventTracker;

import com.soltator.CoreApplication;
import com.soltator.EventOccurrenceTracker;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;
import com.soltator.workers.AddPersonalNoteWorker;
import com.soltator.workers.AddPriceWorker;
import com.soltator.workers.AddReviewWorker;
import com.soltator.workers.AddUpdateLocationWorker;
import com.soltator.workers.EditDrinkingWindowWorker;

import app.database.DatabaseHelper;

import app.events.ScanChangedEvent;
import app.events.ScanStateEvent;
import events.LabelScanResultEvent;
import events.LocalVintageChangedEvent;
import events.UserVintageUpdatedEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import queries.QueryHelper;

import app.api2.AnalyticsComponent;

import app.campaign2.UrlUtils;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import retrofit2.Response;

public final class LabelScanResultJob extends QueuedJob {
    private static final long serialVersionUID = -5381967798894889733L;
    
    /**
     * Not set by the constructor, so it stays false unless a caller assigns it. When false, the
     * note, price, drinking-window and place workers are never queued, and the unmatched path
     * skips the server user-vintage merge entirely.
     */
    public boolean syncEnabled;
    /**
     * Ties this job to its local LabelScan row in both onRun and onCancel. It is also the lookup
     * key sent to the server while the scan has no server id.
     */
    public final String processingId;
    /**
     * The user's id (both callers pass it): only used here to build the "scanfirst" preference
     * key, so the first successful scan is told once per user.
     */
    public final long localId;
    
    public LabelScanResultJob(String processingId, int priority, long localId) {
        super(priority);
        this.processingId = processingId;
        this.localId = localId;
        // Resets the shared ping counter to "0", so counts left by an earlier scan job do not
        // carry into this job's analytics.
        EventOccurrenceTracker.cache.put("API - Times pinged", "0");
    }
    
    /**
     * Runs when the queue gives up on the job. The scan, if still present, is marked Failed and
     * saved, and a ScanChangedEvent tells listeners to reload it.
     */
    @Override protected final void onCancel(int reason, Throwable throwable) {
        QueryBuilder queryBuilder = DatabaseHelper.getLabelScanDao2().queryBuilder();
        WhereCondition processingCondition = LabelScanDao.Properties.Processing_id.eq(processingId);
        queryBuilder.where(processingCondition, new WhereCondition[0]);
        LabelScan scan = (LabelScan) queryBuilder.unique();
        if (scan != null) {
            scan.setMatch_status(MatchStatus.Failed);
            scan.update();
            BaseJob.postEvent(new ScanChangedEvent(scan.getLocal_id()));
        }
    }
    
    @Override public final void onRun() throws Throwable {
        Response ApiResponseLabelScanBackend = null;
        QueryBuilder queryBuilder = DatabaseHelper.getLabelScanDao2().queryBuilder();
        WhereCondition processingCondition = LabelScanDao.Properties.Processing_id.eq(processingId);
        queryBuilder.where(processingCondition, new WhereCondition[0]);
        LabelScan label = (LabelScan) queryBuilder.unique();
        // When no local row has this processing id, the job ends as done without sending any
        // request.
        if (label == null) {
            return;
        }
        
        LabelScanBackend labelBackend;
        // Before the server assigns an id, the scan is fetched by processing id; after that, by
        // the server id. Both calls run synchronously on the job thread.
        if (label.getId() == null) {
            ApiResponseLabelScanBackend = BaseJob.getRestClient().getLabel(label.getProcessing_id()).execute();
        } else {
            ApiResponseLabelScanBackend = BaseJob.getRestClient().getLabel(label.getId().longValue()).execute();
        }
        
        if (!ApiResponseLabelScanBackend.isSuccessful()) {
            // A 404 ends the job as complete and leaves the scan's status unchanged. Any other
            // failure is thrown so the queue may retry or cancel the job.
            if (ApiResponseLabelScanBackend.code() == 404) {
                return;
            }
            throw new Throwable("Label scan request failed with code " + ApiResponseLabelScanBackend.code());
        } else {
            labelBackend = (LabelScanBackend) ApiResponseLabelScanBackend.body();
        }
        
        HashMap cache = EventOccurrenceTracker.cache;
        // Counts every successful poll, including a pending 204. A null value becomes "1",
        // otherwise the value is parsed and incremented, so the "0" set by the constructor becomes
        // "1", then "2" on the next poll.
        String timesPinged = (String) cache.get("API - Times pinged");
        cache.put("API - Times pinged", timesPinged == null ? "1" : String.valueOf(Integer.parseInt(timesPinged) + 1));
        // 204 means the server has not finished matching yet; throwing lets the job run again
        if (ApiResponseLabelScanBackend.code() == 204) {
            throw new Throwable("Photo matching is still pending...");
        }
        
        LabelScan labelScan = label;
        // These fields reach the database through the update() below.
        labelScan.setId(labelBackend.getId());
        labelScan.setUpload_status(labelBackend.getUpload_status());
        labelScan.setMatch_status(labelBackend.getMatch_status());
        labelScan.setVintage_id(labelBackend.getVintage_id());
        labelScan.setLocation_id(labelBackend.getLocation_id());
        labelScan.setMatch_message(labelBackend.getMatch_message());
        labelScan.setUser_vintage_id(labelBackend.getUser_vintage_id());
        
        WineImageBackend image = labelBackend.image;
        if (image != null) {
            androidx.appcompat.widget.j_2.s0(image);
            labelScan.setImage_id(image.getLocation());
        }
        labelScan.update();
        
        QueryBuilder queryBuilder2 = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Finds the current user's vintage linked to this scan by local label id. The server's
        // user vintage id is copied only when present, so an id already stored is not overwritten
        // with null.
        queryBuilder2.where(QueryHelper.forUser(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
        UserVintage vintage = (UserVintage) queryBuilder2.unique();
        if (vintage != null) {
            if (labelScan.getUser_vintage_id() != null) {
                vintage.setId(labelScan.getUser_vintage_id());
            }
            vintage.setLocal_label_id(labelScan.getLocal_id());
            vintage.update();
            // Prefetches the wine region's image into Picasso's cache, but only when the vintage,
            // wine and region are all known locally.
            if (vintage.getLocal_vintage() != null) {
                Wine wine = vintage.getLocal_vintage().getLocal_wine();
                if (wine != null && wine.getLocal_region() != null) {
                    PicassoHelper.fetch(VintageImageUtils.imageUri(wine.getLocal_region().getWineImage()));
                }
            }
        }
        
        // While the upload is not Completed, only a ScanChangedEvent is posted. Analytics, match
        // handling and the ScanStateEvent are all skipped on this run.
        if (!UploadStatus.Completed.equals(labelScan.getUpload_status())) {
            BaseJob.postEvent(new ScanChangedEvent(labelScan.getLocal_id()));
        } else {
            if (labelBackend.image != null && VintageImageUtils.variationUri(labelBackend.image.variations) != null) {
                PicassoHelper.fetch(VintageImageUtils.variationUri(labelBackend.image.variations));
            }
            
            Long vintageId = labelScan.getVintage_id();
            cache.put("API - Match status", labelScan.getMatch_status().toString());
            // Response time is measured from PhotoUploadJob.startTimeMillis: a start of 10000 and
            // a current time of 13500 give "3500".
            cache.put("API - Response time", String.valueOf(System.currentTimeMillis() - PhotoUploadJob.startTimeMillis));
            String matchStatus = labelScan.getMatch_status().name();
            Integer occurrences = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker()
                    .incrementOccurrences(EventTracker.EventName.CAMERA_FLOW__BUTTON_SCAN_RESULT);
            // Properties are flat key/value pairs. Result, occurrence count and the test flag come
            // first, then each cache entry, e.g. result, Matched, Event occurences, 2, Unmatched
            // screen test, 1, API - Times pinged, 3.
            final ArrayList<String> properties = new ArrayList<>(40);
            properties.add("result");
            properties.add(matchStatus);
            properties.add("Event occurences");
            properties.add(String.valueOf(occurrences));
            properties.add("Unmatched screen test");
            properties.add("1");
            for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
                properties.add((String) entry.getKey());
                properties.add((String) entry.getValue());
            }
            EventTracker.getInstance().trackEvent(EventTracker.EventName.CAMERA_FLOW__BUTTON_SCAN_RESULT, properties.toArray(new Serializable[properties.size()]));
            // Clearing the cache after tracking keeps this scan's counters and timings out of the
            // next scan's event.
            EventOccurrenceTracker.cache.clear();
            if (MatchStatus.Matched.equals(labelScan.getMatch_status())) {
                EventTracker tt = EntryPoints.get(getApplicationContext(), AnalyticsComponent.class).getEventTracker();
                // scanfirst marks the first matched scan stored for this localId in the wine-list
                // preferences; the preference is set to true at once, so later scans skip this
                // step. reviewQueued records whether the sync block below already queued the
                // review.
                boolean scanfirst = false;
                boolean reviewQueued = false;
                if (!CoreApplication.instance.getWineListPreferences().getBoolean(android.support.v4.media.e_2.h("scanfirst").append(localId).toString(), false)) {
                    scanfirst = true;
                    tt.trackEvent(EventTracker.EventName.CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN);
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean(android.support.v4.media.e_2.h("scanfirst").append(localId).toString(), true).apply();
                    tt.setProperty(Boolean.TRUE, "Has scanned 1st wine");
                }
                
                Context context = getApplicationContext();
                VintageBackend vintageBackend = null;
                // Vintage details are fetched synchronously, passing the value saved under
                // pref_key_state, which may be null. A failed response only skips the block below;
                // the review loads and the result event still follow.
                Response ApiResponseVintageBackend = android.support.v4.media.c_2.e().getVintageDetails(String.valueOf(vintageId.longValue()), true, TopListInclude.reference, false, null, null, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)).execute();
                if (ApiResponseVintageBackend.isSuccessful()) {
                    vintageBackend = (VintageBackend) ApiResponseVintageBackend.body();
                    VintageImageUtils.saveBackend(vintageBackend, false);
                    labelScan.setVintage(vintageBackend);
                    queryBuilder2 = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    queryBuilder2.where(QueryHelper.forUser(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
                    UserVintage userVintage = (UserVintage) queryBuilder2.unique();
                    if (userVintage != null) {
                        // The row's own server id is preferred; the scan's user_vintage_id is the
                        // fallback when the row has none yet.
                        Long user_vintage_id = userVintage.getId();
                        
                        if (user_vintage_id == null) {
                            user_vintage_id = labelScan.getUser_vintage_id();
                        }
                        
                        if (user_vintage_id != null) {
                            // The server copy of the user vintage is merged with the local note,
                            // price, review, drinking window, place and label link before it is
                            // saved for sync, so those local values are kept in what is stored.
                            Response vintageBackendApiResponse = BaseJob.getRestClient().getUserVintage(user_vintage_id.longValue(), Boolean.TRUE).execute();
                            if (vintageBackendApiResponse.isSuccessful()) {
                                UserVintageBackend userVintageBackend = (UserVintageBackend) vintageBackendApiResponse.body();
                                userVintageBackend.setLocal_id(userVintage.getLocal_id());
                                userVintageBackend.setPersonal_note(userVintage.getPersonal_note());
                                userVintageBackend.setLocal_price(userVintage.getLocal_price());
                                userVintageBackend.setLocal_review(userVintage.getLocal_review());
                                userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                                userVintageBackend.setLocal_label_id(labelScan.getLocal_id());
                                userVintageBackend.setPlace(userVintage.getPlace());
                                EditDrinkingWindowWorker.updateDrinkingWindow(context, userVintage, userVintageBackend);
                                UserVintageUtils.saveBackendForSync(userVintageBackend);
                                if (userVintageBackend.image != null) {
                                    PicassoHelper.fetch(Uri.parse(UrlUtils.toHttpsUrl(userVintageBackend.image.getLocation())));
                                }
                            }
                            
                        }
                        // The local vintage is set and saved even when the user vintage request
                        // failed or no id was known.
                        userVintage.setLocal_vintage(vintageBackend);
                        userVintage.update();
                        // Each local edit still present gets its own worker. The review path sets
                        // reviewQueued so that the check further down does not queue the same
                        // review a second time.
                        if (syncEnabled && user_vintage_id != null && ApiResponseVintageBackend.isSuccessful()) {
                            if (userVintage.getPersonal_note() != null) {
                                AddPersonalNoteWorker.enqueueWork(getApplicationContext(), userVintage);
                            }
                            
                            if (userVintage.getLocal_price() != null) {
                                AddPriceWorker.enqueue(getApplicationContext(), userVintage);
                            }
                            
                            if (userVintage.getLocal_review() != null) {
                                reviewQueued = true;
                                AddReviewWorker.enqueueReview(getApplicationContext(), userVintage.getLocal_review(), userVintage);
                            }
                            
                            if (userVintage.getDrinkingWindow() != null) {
                                EditDrinkingWindowWorker.enqueueUpdate(getApplicationContext(), userVintage);
                            }
                            
                            if (userVintage.getPlace() != null) {
                                AddUpdateLocationWorker.enqueue(getApplicationContext(), userVintage);
                            }
                            
                        }
                    }
                }
                
                if (scanfirst) {
                    Long style_id = null;
                    // The first-scan event carries the vintage id and the wine style id. The style
                    // id is sent as the text "null" when the wine or its style is unknown, because
                    // String.valueOf receives a null object.
                    if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_wine() != null && labelScan.getVintage().getLocal_wine().getStyle_id() != null) {
                        style_id = labelScan.getVintage().getLocal_wine().getStyle_id();
                    }
                    
                    CoreApplication.instance.trackEvent(AnalyticsAction.FIRST_SCAN, new AuthToken[]{new AuthToken("Vintage ID", true, String.valueOf(vintageId)), new AuthToken("Wine Style ID", true, String.valueOf(style_id))});
                }
                
                if (vintage != null) {
                    // Uses the row found by the first query. A review with no server id is queued
                    // here only if the sync block did not already queue one.
                    Review review = vintage.getLocal_review();
                    if (!reviewQueued && review != null && review.getId() == null) {
                        AddReviewWorker.enqueueReview(getApplicationContext(), review, vintage);
                    }
                }
                
                // Review loads are queued for every matched scan, even when the vintage details
                // request failed. Winery reviews also need a known winery id.
                enqueue(new LoadReviewsRequest(labelScan.getVintage_id(), 100));
                if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_wine() != null && labelScan.getVintage().getLocal_wine().getWinery_id() != null) {
                    enqueue(new WineryReviewsJob(labelScan.getVintage().getWine_id(), labelScan.getVintage_id(), labelScan.getVintage().getLocal_wine().getWinery_id()));
                }
                
                // Reloads the scan from the database before posting the result; true marks a
                // match.
                labelScan.refresh();
                BaseJob.postEvent(new LabelScanResultEvent(labelScan.getLocal_id(), true));
            } else {
                // For an unmatched scan, only the scan's own image is prefetched. With sync on,
                // the same server merge runs, but the note, price and place workers are queued
                // only when a user vintage id is known.
                Uri uri = VintageImageUtils.scanImageUri(labelScan.getWineImage());
                if (labelScan.getWineImage() != null && uri != null) {
                    PicassoHelper.fetch(uri);
                }
                
                if (syncEnabled) {
                    queryBuilder2 = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    queryBuilder2.where(QueryHelper.forUser(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
                    UserVintage userVintage = (UserVintage) queryBuilder2.unique();
                    if (userVintage != null) {
                        Long user_vintage_id = userVintage.getId();
                        
                        if (user_vintage_id == null) {
                            user_vintage_id = labelScan.getUser_vintage_id();
                        }
                        
                        if (user_vintage_id != null) {
                            Response vintageBackendApiResponse = BaseJob.getRestClient().getUserVintage(user_vintage_id.longValue(), Boolean.TRUE).execute();
                            if (vintageBackendApiResponse.isSuccessful()) {
                                UserVintageBackend userVintageBackend = (UserVintageBackend) vintageBackendApiResponse.body();
                                userVintageBackend.setLocal_id(userVintage.getLocal_id());
                                userVintageBackend.setPersonal_note(userVintage.getPersonal_note());
                                userVintageBackend.setLocal_price(userVintage.getLocal_price());
                                userVintageBackend.setLocal_review(userVintage.getLocal_review());
                                userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                                userVintageBackend.setLocal_label_id(labelScan.getLocal_id());
                                userVintageBackend.setPlace(userVintage.getPlace());
                                EditDrinkingWindowWorker.updateDrinkingWindow(getApplicationContext(), userVintage, userVintageBackend);
                                UserVintageUtils.saveBackendForSync(userVintageBackend);
                            }
                            
                            if (userVintage.getPersonal_note() != null) {
                                AddPersonalNoteWorker.enqueueWork(getApplicationContext(), userVintage);
                            }
                            
                            if (userVintage.getLocal_price() != null) {
                                AddPriceWorker.enqueue(getApplicationContext(), userVintage);
                            }
                            
                            if (userVintage.getPlace() != null) {
                                AddUpdateLocationWorker.enqueue(getApplicationContext(), userVintage);
                            }
                            
                        }
                        
                        // The row is saved whenever it was found, whether or not the merge ran.
                        userVintage.update();
                    }
                    
                    if (userVintage != null) {
                        // With sync on, any local review that has no server id is queued here,
                        // whether or not the merge ran.
                        Review review = userVintage.getLocal_review();
                        if (review != null && review.getId() == null) {
                            AddReviewWorker.enqueueReview(getApplicationContext(), review, userVintage);
                        }
                    }
                    
                }
                
                labelScan.refresh();
                BaseJob.postEvent(new LabelScanResultEvent(labelScan.getLocal_id(), false));
            }
            // The compare screen reloads the scan's row once its result is stored.
            BaseJob.postEvent(new ScanStateEvent(labelScan.getLocal_id()));
            
            // Vintage change events are posted only when the server linked a user vintage and the
            // first query found the local row.
            if (labelScan.getUser_vintage_id() != null && vintage != null) {
                EventBus.getDefault().post(new LocalVintageChangedEvent(vintage.getLocal_id()));
                EventBus.getDefault().post(new UserVintageUpdatedEvent(vintage.getLocal_id()));
            }
            
        }
    }
}
