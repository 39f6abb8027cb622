/*
 * Fetches the net promoter score from the API with a blocking call and publishes it. On success
 * the body is stored in the static promoterScore field, a ReviewEventMessage is posted, and the
 * last score is saved to preferences when it is present. On an unsuccessful response the job calls
 * its own onCancel, which logs and posts an event.
 */
package app.jobs;

import dagger.hilt.EntryPoints;

import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.jsonModels.NetPromoterScoreBasic;

import api.ApiComponent;
import app.events.ReviewEventMessage;
import retrofit2.Response;

public final class NetPromoterScoreJob extends BaseJob
{

    public static final String         TAG5              = NetPromoterScoreJob.class.getSimpleName();

    private static final long serialVersionUID = 4893964533772047489L;

    public NetPromoterScoreJob()
    {
        // Params(2) gives the job priority 2 in the job queue.
        super(new Params(2));
    }

    @Override
    public final void onAdded()
    {

    }

    @Override
    protected final void onCancel(int cancelReason, Throwable throwable)
    {
        Log.e(TAG5, "cancelled");
        EventBus.getDefault().post(new androidx.window.layout.d_2(0));
    }

    /**
     * Static, so subscribers to ReviewEventMessage can read the latest response after the event
     * arrives; it is overwritten by each successful run.
     */
    public static NetPromoterScore promoterScore;

    /**
     * commit() blocks until the preference is written, which the ApplySharedPref lint check flags;
     * the annotation silences that warning.
     */
    @Override @SuppressLint("ApplySharedPref") public final void onRun() throws Throwable
    {
        Response promoterResponse = EntryPoints.get(getApplicationContext(), ApiComponent.class)
                                                     .getApiService()
                                                     .getPromoterScore()
                                                     .execute();

        if (promoterResponse.isSuccessful())
        {
            promoterScore = (NetPromoterScore) promoterResponse.body();
            // The event is posted before the preference write, so subscribers see promoterScore
            // set but may run before the stored score is updated.
            EventBus.getDefault().post(new ReviewEventMessage());

            NetPromoterScoreBasic promoterBasicScore = promoterScore.last_score;
            // The preference is written only when both last_score and its score are non-null, so
            // an absent score leaves the previously stored value unchanged.
            if (promoterBasicScore != null && promoterBasicScore.score != null)
            {
                CoreApplication.instance
                               .getWineListPreferences()
                               .edit()
                               .putInt("pref_net_promoter_score", promoterScore.last_score.score)
                               .commit();
            }
        }
        else
        {
            // Failure is reported by calling onCancel directly instead of throwing, so the job
            // ends without a retry.
            onCancel(3, new Throwable());
        }
    }
}
