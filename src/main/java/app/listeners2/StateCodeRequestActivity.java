package app.listeners2;

import android.view.View;

import com.soltator.activities.BaseActivity;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign2.QuantityPickerLauncher;

/**
 * The state-code request screen that CartRequestCallback reports to: it holds what the callback
 * reads (tracking source, pending picker request, cart item to check) and closes with
 * ARG_USER_STATE_UPDATED / FROM_SCREEN as its result.
 */
public class StateCodeRequestActivity extends BaseActivity {
    public EventTracker eventTracker = EventTracker.getInstance();
    public String source;
    public QuantityPickerBottomSheetFragment.PickerRequest pickerRequest;
    public boolean userStateUpdated;
    public BandSource fromScreen;
    public boolean skipCartCheck;
    public Long cartItemId;
    public View progressView;

    public final void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /** Reopens the quantity picker for the pending request. */
    public final void showPicker(QuantityPickerBottomSheetFragment.PickerRequest request) {
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(this);
        launcher.vintageId = request.vintageId;
        launcher.userLabel = request.userLabel;
        launcher.checkoutPrice = request.checkoutPrice;
        launcher.bottleCount = request.bottleCount;
        launcher.sourceString = request.sourceString;
        launcher.merchandizingBandViewType = request.merchandizingBandViewType;
        launcher.fromScreen = fromScreen;
        launcher.launch();
    }

    /** A row of the state list; parent is the screen it belongs to. */
    public static final class StateHolder {
        public final StateCodeRequestActivity parent;

        public StateHolder(StateCodeRequestActivity parent) {
            this.parent = parent;
        }
    }
}
