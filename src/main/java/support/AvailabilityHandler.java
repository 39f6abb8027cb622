package support;

import android.app.Activity;

import async.AsyncResult;
import availabilitystate.AvailabilityResult;
import chatconfig.ChatConfiguration;
import support.salesforce.SalesforceSupport;

/**
 * Tells the support listener whether agents answer the chat button: with agents the chat can start
 * with the configuration, without (or on an error) the screen offers the case form instead.
 */
public final class AvailabilityHandler implements AsyncResult.Handler<AvailabilityResult> {
    public final SalesforceSupport.SupportListener listener;
    public final ChatConfiguration configuration;
    public final Activity activity;
    public final String label;

    public AvailabilityHandler(SalesforceSupport.SupportListener listener, ChatConfiguration configuration, Activity activity, String label) {
        this.listener = listener;
        this.configuration = configuration;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onResult(AsyncResult<AvailabilityResult> result, AvailabilityResult value) {
        if (this.listener == null) {
            return;
        }
        if (value != null && value.isAvailable()) {
            this.listener.onChatAvailable(this.configuration, this.activity, this.label);
        } else {
            this.listener.onChatUnavailable(this.activity);
        }
    }
}
