/*
 * Composes a checkout section from a header row with the given title and info text, followed by a
 * delivery instruction list built from deliveryOptions and the activity.
 */
package checkout.ui;

import androidx.appcompat.app.AppCompatActivity;

import binders.BaseController;

import java.util.ArrayList;

import app.checkout2.DeliveryInstructionAdapter;
import app.checkout2.FieldTypeHeaderAdapter;

public final class CheckoutSectionsAdapter extends BaseController {
    public CheckoutSectionsAdapter(AppCompatActivity activity, long sellerId, String headerTitle, String headerInfo, ArrayList deliveryOptions) {
        add(new FieldTypeHeaderAdapter(this, headerTitle, headerInfo));
        add(new DeliveryInstructionAdapter(this, activity, deliveryOptions));
    }
}
