package app.listeners2;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.CoreApplication;
import com.soltator.activities.AnnouncementActivity;
import com.soltator.activities.EditorialTakeOverActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.jsonModels.Announcement;
import com.soltator.restmanager.vivinomodels.ContentWidget;

import app.analytics.EventTracker;
import app.campaign2.CampaignWidgetManager;
import app.campaign2.Result;
import app.status.StatusChecker;

/**
 * One observer class serves two streams. switchingField 0 expects an Announcement, and any other
 * value expects a Result carrying a ContentWidget.
 */
public final class ActivityObserver implements Observer<Object> {
    public final MainTabActivity activity;
    public final int switchingField;

    public ActivityObserver(MainTabActivity mainTabActivity, int i) {
        this.switchingField = i;
        this.activity = mainTabActivity;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.switchingField) {
            case 0:
                Context context = this.activity;
                Announcement announcement = (Announcement) obj;
                // A null announcement, or one that should not be shown, does nothing.
                if (announcement != null && announcement.showAnnouncement()) {
                    Intent intent = new Intent(context, AnnouncementActivity.class);
                    intent.putExtra("ANNOUNCEMENT", announcement);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                MainTabActivity mainTabActivity = this.activity;
                Result result = (Result) obj;
                if (result instanceof Result.Success) {
                    ContentWidget contentWidget = (ContentWidget) ((Result.Success) result).body;
                    ContentWidget.CampaignType type = contentWidget.type;
                    ContentWidget.CampaignType takeOverType = ContentWidget.CampaignType.editorial_card_take_over;
                    // Only editorial take-over campaigns open a screen; other successful widgets
                    // are ignored.
                    if (type == takeOverType) {
                        Intent intent = new Intent(mainTabActivity, EditorialTakeOverActivity.class);
                        intent.putExtra("content_widget", contentWidget);
                        mainTabActivity.startActivity(intent);
                        CampaignWidgetManager campaignWidgetManager = mainTabActivity.viewModel.campaignWidgetManager;
                        // Marking the campaign shown is skipped when there is no manager, but the
                        // show event is tracked either way.
                        if (campaignWidgetManager != null) {
                            campaignWidgetManager.recordImpression(takeOverType, contentWidget);
                        }
                        mainTabActivity.eventTracker.trackEvent(EventTracker.EventName.CAMPAIGN_SHOW, "Campaign type", contentWidget.type,
                                "Campaign ID", contentWidget.id, "Campaign Name", contentWidget.title, "Page", contentWidget.page,
                                "Action", "Campaign - Show");
                    }
                } else if (!StatusChecker.isSet() && CoreApplication.settings.enabled) {
                    mainTabActivity.scheduler.postDelayed(new androidx.activity.g_2(mainTabActivity, 12), 2000L);
                }
                return;
        }
    }
}
