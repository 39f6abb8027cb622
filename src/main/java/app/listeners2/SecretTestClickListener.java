/*
 * Click handler for SecretTestActivity whose action depends on the type fixed at construction.
 * Type 0 opens DummyActivity. Any other type builds one rich push notification for the user id
 * typed into the activity and sends it through sendPushNotification, with a PushCallback bound to
 * the activity handling the response.
 */
package app.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soltator.activities.DummyActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.restmanager.jsonModels.PushNotifications;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;

public final class SecretTestClickListener implements View.OnClickListener {

    public final SecretTestActivity activity;

    public final int type;

    public SecretTestClickListener(SecretTestActivity secretTestActivity, int i) {
        this.type = i;
        this.activity = secretTestActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, DummyActivity.class));
                return;
            default:
                // An empty user id field shows a toast and stops here, so no request is sent.
                if (TextUtils.isEmpty(this.activity.viewBinding.userId.getText().toString())) {
                    Toast.makeText(this.activity.getApplicationContext(), "Please provide a user id", Toast.LENGTH_LONG).show();
                    return;
                }
                SoltatorGoRestInterface restInterface = android.support.v4.media.c_2.e();
                // The notification parameters are fixed test values: call-to-action text and URL,
                // image URL, deep-link URL and title.
                PushNotifications.Parameters parameters = new PushNotifications.Parameters();
                parameters.ctaText = "Press me!";
                parameters.ctaUrl = "https://www.wineapp.example/DK/en/la-volpe-one-uno-primitivo-di-manduria/w/3390935?year=2018&price_id=25194527";
                parameters.imageUrl = "https://assets.wineapp.example/3nc248mviiRjKfxxCUDWrxHS";
                parameters.url = "wineapp://?vintage_id=23887063";
                parameters.title = "Test url = deep + cta";
                PushNotifications.Notification notification = new PushNotifications.Notification(parameters);
                // Category and message are fixed too; only the user id comes from input.
                notification.category = "RICH_PUSH_CRM";
                notification.message = "Test Body";
                // Input that is not a whole number shows a toast and stops here, so no request is
                // sent.
                try {
                    notification.userId = Long.parseLong(this.activity.viewBinding.userId.getText().toString());
                } catch (Exception unused) {
                    Toast.makeText(this.activity.getApplicationContext(), "Please provide a valid user id", Toast.LENGTH_LONG).show();
                    return;
                }
                // The notification type id is fixed at 8, and the related object id is the
                // activity's randomId.
                notification.userNotificationTypeId = 8;
                notification.relatedObjectId = this.activity.randomId;
                // The request body wraps a single-element list, so each click sends exactly one
                // notification.
                ArrayList<PushNotifications.Notification> arrayList = new ArrayList<>();
                arrayList.add(notification);
                restInterface.sendPushNotification(new PushNotifications(arrayList)).enqueue(new PushCallback(this.activity));
                return;
        }
    }
}
