package app.campaign2;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.EventTracker;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.databinding.ActivityVintageDetailsBinding;

/**
 * Keeps the wine page's vintage current while the page lives: each time the page resumes the
 * vintage is read again from the database and handed to the page's section callback.
 */
public final class VintageDetailsController implements DefaultLifecycleObserver {

    /** The page's side: it shows the reloaded vintage in its sections. */
    public interface SectionCallback {
        void onVintageReloaded(Vintage vintage);
    }

    public final DaoSession dataManager;
    public final ActivityVintageDetailsBinding binding;
    public final EventTracker eventTracker;
    public final SectionCallback callback;
    public Vintage vintage;

    public VintageDetailsController(DaoSession dataManager, ActivityVintageDetailsBinding binding, Vintage vintage,
                                    EventTracker eventTracker, Lifecycle lifecycle, SectionCallback callback) {
        this.dataManager = dataManager;
        this.binding = binding;
        this.vintage = vintage;
        this.eventTracker = eventTracker;
        this.callback = callback;
        lifecycle.addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Vintage reloaded = this.dataManager.getVintageDao().load(this.vintage.getId());
        if (reloaded != null) {
            this.vintage = reloaded;
            this.callback.onVintageReloaded(reloaded);
        }
    }
}
