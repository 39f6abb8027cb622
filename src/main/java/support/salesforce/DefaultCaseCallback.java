package support.salesforce;

import android.app.Activity;

import session.ChatSession;

/**
 * Case callback for case forms opened without a view to show or hide (openCaseForm).
 */
public final class DefaultCaseCallback implements SalesforceSupport.CaseCallback {

    @Override
    public void onShow(ChatSession session, Activity activity) {
    }

    @Override
    public void onHide(Activity activity, String conversationId) {
    }
}
