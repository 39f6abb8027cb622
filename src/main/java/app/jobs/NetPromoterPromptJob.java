/*
 * Fetches the prompt through the REST interface from the Hilt entry point and stores it in the
 * static field. Listeners of the posted event read that field, since the event carries no data.
 * Retries follow BaseJob, so any Exception cancels the job and onCancel posts an ErrorParser as an
 * event.
 */
package app.jobs;

import dagger.hilt.EntryPoints;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import di.RestComponent;
import errors.ErrorParser;
import app.events.NetPromoterPromptEvent;
import com.soltator.jsonModels.NetPromoterPrompt;
import retrofit2.Response;

/**
 * Job fetching the net promoter prompt and sending {@link NetPromoterPromptEvent} when it is available.
 */
public final class NetPromoterPromptJob extends BaseJob {

    private static final long serialVersionUID = 6646915113415361061L;

    /**
     * Last prompt fetched successfully; an unsuccessful response leaves the previous value in
     * place.
     */
    public static NetPromoterPrompt netPromoterPrompt;

    public NetPromoterPromptJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params params = new Params(1);
        params.requireNetwork();
        return params;
    }

    @Override
    public final void onRun() throws Throwable {
        RestComponent appComponent = EntryPoints.get(getApplicationContext(), RestComponent.class);
        Response response = appComponent.getRestInterface().getNetPromoterPrompt().execute();
        if (response.isSuccessful()) {
            netPromoterPrompt = (NetPromoterPrompt) response.body();
            postEvent(new NetPromoterPromptEvent());
        }
    }

    @Override
    public final void onAdded() {
        // nothing to clean up
    }

    @Override
    protected final void onCancel(int arg0, Throwable arg1) {
        postEvent(new ErrorParser());
    }
}
