package support;

import android.app.Activity;

import async.AsyncResult;
import availabilitystate.AvailabilityResult;
import chatconfig.ChatConfiguration;
import session.ChatSession;
import support.salesforce.SalesforceSupport;

/**
 * Tells the support listener whether agents answer the chat button: with agents the case callback is
 * shown a session, without (or on an error) it is told to hide.
 */
public final class AvailabilityHandler implements AsyncResult.Handler<AvailabilityResult> {
    public final SalesforceSupport.CaseCallback listener;
    public final ChatConfiguration configuration;
    public final Activity activity;
    public final String label;

    public AvailabilityHandler(SalesforceSupport.CaseCallback listener, ChatConfiguration configuration, Activity activity, String label) {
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
            this.listener.onShow(new ChatSession(), this.activity);
        } else {
            this.listener.onHide(this.activity, this.label);
        }
    }
}
