/*
 * Helpers for takeover banners. They queue a banner to be posted by a background worker, mark a
 * banner as skipped and report the skip, and pick the message of a takeover that matches a
 * location and an optional answer.
 */
package app.campaign2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerAction;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PostTakeoverWorker;

import androidx.work.Data;

import app.analytics.EventTracker;

import androidx.work.ExistingWorkPolicy;

import java.util.HashMap;

public final class TakeoverBannerUtils {

    public static void enqueuePostTakeover(Banner banner) {

        // The banner travels to the worker as serialized bytes inside the work input data.
        Data dataUpdate = new Data.Builder().putByteArray("banner", ConnectedWorker.serialize(banner)).build();

        // Each banner (one a type) has its own work name, so REPLACE keeps only that banner's latest
        // post pending and leaves other banners' posts alone.
        ConnectedWorker.enqueueWork("PostTakeoverWorker_" + banner.type, dataUpdate, PostTakeoverWorker.class, ExistingWorkPolicy.REPLACE);
    }

    public static void skipBanner(Banner banner) {
        // The skip action is set before enqueueing, so the posted banner carries it.
        banner.action = BannerAction.skip;
        enqueuePostTakeover(banner);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.TAKEOVER_BANNER_ACTION, "Type", banner.type.toString(),
                "Action type", "Skip");
    }

    @Nullable
    public static TakeoverMessage findMessage(TakeoverBanner banner, MessageLocation location, String answer) {
        if (banner != null && banner.messages != null) {
            for (TakeoverMessage message : banner.messages) {
                // location must not be null, because equals is called on it. A null or empty
                // answer matches any message at the location. The first match in list order is
                // returned.
                if (location.equals(message.location) && (TextUtils.isEmpty(answer) || answer.equals(message.answer_given))) {
                    return message;
                }
            }
        }
        return null;
    }
}
