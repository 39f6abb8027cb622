/*
 * Implements the case callback by toggling one view: onShow makes it visible, and onHide sets it
 * to GONE so it takes no layout space, ignoring the other arguments.
 */
package support.salesforce;

import android.app.Activity;
import android.view.View;

import session.ChatSession;

public final class CaseVisibilityListener implements SalesforceSupport.CaseCallback {
    public final View view;

    public CaseVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public void onShow(ChatSession session, Activity activity) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide(Activity activity, String conversationId) {
        view.setVisibility(View.GONE);
    }
}
