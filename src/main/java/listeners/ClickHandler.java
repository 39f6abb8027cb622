package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.jsonModels.MixedCase;

import app.analytics.EventTracker;
import app.market.MixedCasePageActivity;

/**
 * The app's merged click handlers, told apart by kind.
 * Kind 10: the mixed-case banner of the cart opens that case's page, its source named after the
 * banner.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object arg;

    public ClickHandler(int kind, Object source, Object target, Object arg) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        String bannerName = (String) this.source;
        FragmentActivity activity = (FragmentActivity) this.target;
        MixedCase mixedCase = (MixedCase) this.arg;
        EventTracker.getInstance().trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", bannerName);
        Intent intent = new Intent(activity, MixedCasePageActivity.class);
        intent.putExtra("mixed_case", mixedCase);
        intent.putExtra("mixed_case_source", bannerName);
        activity.startActivity(intent);
    }
}
