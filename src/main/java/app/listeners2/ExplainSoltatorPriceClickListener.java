package app.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.SingleClickListener;
import com.soltator.activities.ActivityConstants;

import soltator.web.app.R;

/**
 * A tap on a wine page price that comes from the app's users: says where the price comes from.
 */
public final class ExplainSoltatorPriceClickListener extends SingleClickListener {

    public final ActivityConstants activity;

    public ExplainSoltatorPriceClickListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.based_on_prices_from_soltator)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
