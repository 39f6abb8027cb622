/*
 * Supplies the floating chat view: createView inflates the layout without attaching it to root,
 * and bindView wires the chat and case buttons to their click listeners. When deals are enabled,
 * bindView also starts the case form with a CaseVisibilityListener, so case callbacks show or hide
 * the chat button.
 */
package support.salesforce;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import actions.SalesforceClickListener;

import app.storefront.ClickHandler;

import com.soltator.CoreApplication;
import com.soltator.android.R;

import fab.ChatFabFactory;

public final class SalesforceFabView implements ChatFabFactory {
    @Override
    public View createView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.salesforce_fab, root, false);
    }

    @Override
    public void bindView(final View view) {
        View chatButton = view.findViewById(R.id.salesforce_chat);
        View caseButton = view.findViewById(R.id.salesforce_case);
        chatButton.setOnClickListener(new ClickHandler(chatButton, 4));
        caseButton.setOnClickListener(new SalesforceClickListener(caseButton, 3));

        if (CoreApplication.instance.isDealsEnabled()) {
            // The view's context must be an Activity here, or the cast throws ClassCastException.
            SalesforceSupport.startCaseForm(null, (Activity) view.getContext(), new CaseVisibilityListener(chatButton));
        }
    }

    @Override
    public void release() {
        // Noop
    }
}
