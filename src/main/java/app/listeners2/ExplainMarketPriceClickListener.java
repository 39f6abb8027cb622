/*
 * On a tap, opens the market-price explanation popup with an explicit intent started from the held
 * activity; SingleClickListener calls onSingleClick for the click.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.ExplainMarketPricePopupActivity;

public final class ExplainMarketPriceClickListener extends SingleClickListener {

    public final ActivityConstants activity;

    public ExplainMarketPriceClickListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        ActivityConstants activity = this.activity;
        Intent intent = new Intent(activity.getBaseContext(), ExplainMarketPricePopupActivity.class);
        activity.startActivity(intent);
    }
}
