package ui;

import com.soltator.activities.ActivityConstants;

import events.VintageDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of VintageDetailsActivity. The wine page itself lives in ActivityConstants; this base
 * registers the page for VintageDetailsEvent results while it is started.
 */
public abstract class BaseVintageDetailsActivity extends ActivityConstants {

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A vintage details result: the page shows its vintage again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageDetailsEvent result) {
        refreshViews();
    }
}
