package actions;

import android.app.Activity;
import android.view.View;

import support.salesforce.SalesforceSupport;
import support.salesforce.SupportAudience;
import support.salesforce.SupportTopic;

/**
 * Click listener of the support floating button's second button (kind 3): starts a support chat
 * from the button's Activity. The first button (ClickHandler kind 4) opens the case form.
 */
public final class SalesforceClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public SalesforceClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        View button = (View) target;
        // The button's context must itself be an Activity.
        SalesforceSupport.startChat((Activity) button.getContext(), SupportTopic.DEFAULT, SupportAudience.DEFAULT);
    }
}
