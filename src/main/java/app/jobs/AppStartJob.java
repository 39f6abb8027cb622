package app.jobs;

import android.content.Intent;

import com.birbit.android.jobqueue.Params;
import com.soltator.CoreApplication;
import com.soltator.activities.TakeoverActivity;
import com.soltator.jsonModels.Banner;

import retrofit2.Response;

/**
 * Queued once when the main screen starts. It hands on the start-up work nothing else queues:
 * the Facebook friends auto-follow pass, and the takeover banner the server holds for the user,
 * shown over the main screen.
 */
public final class AppStartJob extends BaseJob {

    private static final long serialVersionUID = 1L;

    public AppStartJob() {
        super(new Params(1));
    }

    @Override
    public final void onRun() throws Throwable {
        enqueue(new FacebookFriendsAutoFollowJob());
        Response<Banner> response = getRestClient().getBanner().execute();
        Banner banner = response.body();
        if (response.isSuccessful() && banner != null && banner.type != null) {
            Intent intent = new Intent(CoreApplication.instance, TakeoverActivity.class);
            intent.putExtra("server_banner", banner);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CoreApplication.instance.startActivity(intent);
        }
    }
}
