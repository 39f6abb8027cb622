/*
 * Test-screen click listener that builds a push-notification bundle of string extras and hands it
 * to the activity's sendNotification. Kind 0 builds a club-order-shipped message with order, club
 * and owner ids. Any other kind builds a rich CRM push asking the user to finish signing up, with
 * a title, a call-to-action text and link, and a notification id.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.View;

import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final SecretTestActivity activity;

    public ClickListener(SecretTestActivity instance, int kind) {
        this.kind = kind;
        this.activity = instance;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SecretTestActivity activity = this.activity;
                int shippedDefault = SecretTestActivity.DEFAULT_ZERO;
                activity.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("mp_message", "Your Grapevale Wine Club Order has shipped");
                bundle.putString("id", "1719848557");
                bundle.putString("club_id", "1");
                bundle.putString("message", "Your Grapevale Wine Club Order has shipped");
                bundle.putString("owner_id", "42299565");
                bundle.putString("id", "3");
                activity.sendNotification(bundle);
                return;
            default:
                SecretTestActivity testActivity = this.activity;
                int signupDefault = SecretTestActivity.DEFAULT_ZERO;
                testActivity.getClass();
                Bundle signupBundle = new Bundle();
                // Both kinds put the visible text under mp_message; kind 0 also repeats it under
                // message.
                signupBundle.putString("mp_message", "You’ll never need another wine app again");
                signupBundle.putString("title", "Finish up your account!");
                signupBundle.putString("cta_text", "Let's go");
                signupBundle.putString("cta_url", "grapevale:?register");
                // The category travels as a string, the toString text of the enum constant.
                signupBundle.putString("category", NotificationCategory.RICH_PUSH_CRM.toString());
                signupBundle.putString("notification_id", "177");
                testActivity.sendNotification(signupBundle);
                return;
        }
    }

}
