package jobs;

import com.soltator.restmanager.vivinomodels.UserBackend;

import account.DeviceIdProvider;
import app.jobs.BaseJob;
import app.net.interceptors.SessionManager;
import retrofit2.Response;

/**
 * Fetches one user's profile (with statistics and relationship) from the server and stores it, so
 * a profile shown from the database gets fresh counts. A failed request stores nothing.
 */
public final class RefreshUserJob extends BaseJob {
    public final long userId;

    public RefreshUserJob(long userId) {
        super(2, RefreshUserJob.class.getSimpleName());
        this.userId = userId;
    }

    @Override
    public final void onRun() throws Throwable {
        Response<UserBackend> response =
                SessionManager.getInstance().getRestService().getUserInfo(this.userId, true, true).execute();
        if (response.isSuccessful()) {
            DeviceIdProvider.saveUser(response.body());
        }
    }
}
