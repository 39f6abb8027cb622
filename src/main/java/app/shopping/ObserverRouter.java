/*
 * A single LiveData observer serves two ReviewActionsFragment2 streams, chosen by kind. Kind 0
 * treats each value as a Price, stores it on the adapter and re-binds row 1. Any other kind treats
 * the value as an Intent and forwards it to the fragment's TwitterAuthClient.
 */
package app.shopping;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.Price;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public final class ObserverRouter implements Observer {
    public final int kind;
    public final ReviewActionsFragment2 owner;

    public ObserverRouter(ReviewActionsFragment2 reviewActionsFragment2, int kind) {
        this.kind = kind;
        this.owner = reviewActionsFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.kind == 0) {
            ReviewActionsFragment2 reviewActionsFragment2 = this.owner;
            Price price = (Price) obj;
            reviewActionsFragment2.adapter.price = price;
            reviewActionsFragment2.adapter.notifyItemChanged(1);
        } else {
            ReviewActionsFragment2 fragment = this.owner;
            Intent intent = (Intent) obj;
            TwitterAuthClient contactsHelper = fragment.analytics;
            if (contactsHelper != null) {
                // The Intent is passed as a successful result with a fixed request code, and
                // nothing happens while the client field is null.
                contactsHelper.onActivityResult(140, android.app.Activity.RESULT_OK, intent);
            }
        }
    }
}
