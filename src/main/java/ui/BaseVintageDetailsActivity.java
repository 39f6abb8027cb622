package ui;

import com.soltator.activities.ActivityConstants;

import events.VintageDetailsEvent;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.database.DatabaseHelper;
import app.dispatch3.TaskDispatcher;
import app.listeners2.VintageObserver;
import com.soltator.viewModels.VintageDetailsViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of VintageDetailsActivity. The wine page itself lives in ActivityConstants; this base
 * registers the page for VintageDetailsEvent results while it is started.
 */
public abstract class BaseVintageDetailsActivity extends ActivityConstants {

    /**
     * The page's view model loads the vintage of VINTAGE_ID; the observer sets the page up with it.
     * A vintage the phone doesn't hold yet (a link opens it) is first fetched from the server.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(VintageDetailsViewModel.class);
        this.viewModel.getVintageLive().observe(this, new VintageObserver(this, getIntent().getExtras(), savedInstanceState));
        VintageDetailsViewModel model = this.viewModel;
        long id = this.vintageId;
        model.getExecutor().execute(() -> {
            if (DatabaseHelper.getVintageDao2().load(id) == null) {
                model.refreshVintageDetails(id);
            }
            new TaskDispatcher(22, model, id).run();
        });
    }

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
