/*
 * Click handler for a "Ship-to" control. Each click records a click through ImpressionTracker,
 * using the context, host, name and map fixed at construction. When a callback was supplied, it
 * also logs a wine club signup action on the event tracker of the preview activity that owns that
 * callback.
 */
package app.campaign2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.appevents.ml.ShipToCallback;
import com.soltator.elbevik.activities.IxdaTixPreviewActivity;

import app.analytics.EventTracker;

import java.util.Map;

public final class ShipToClickListener implements View.OnClickListener {

    public final Context context;
    public final BandSource host;
    public final String name;
    public final Map map;
    public final ImpressionTracker.ClickCallback callback;


    @Override
    public void onClick( View viewswitcher) {
        // The impression click is tracked before the callback check, so it is recorded even when
        // no callback is set.
        ImpressionTracker.trackClick( this.context,this.host,"Ship-to",this.name,true,null,null,this.map);
        if (this.callback!=null) {
            // The callback must be a ShipToCallback whose owner is a IxdaTixPreviewActivity.
            // Anything else throws ClassCastException here.
            IxdaTixPreviewActivity activity = (IxdaTixPreviewActivity) ((ShipToCallback) this.callback).owner;
            // The club id is read from the owning activity, so the signup event is tagged with the
            // club that this preview shows.
            activity.eventTracker.trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", activity.clubId, "Type", "Signup",
                    "Page", "Preview", "Action", "Ship to");
        }
    }

    public ShipToClickListener( Activity context, BandSource host, String name, Map map, ImpressionTracker.ClickCallback callback) {
        this.context = context;
        this.host = host;
        this.name = name;
        this.map = map;
        this.callback = callback;
    }
}
