/*
 * Checks a purchase order's status on the server and reports it as CheckoutErrorEvent. onRun posts
 * the event when the status is New, Confirmed or Cancelled, and throws for any other status or a
 * failed request. shouldReRunOnThrowable retries after 3 seconds until the run count reaches the
 * limit of 3. After that, onCancel posts CheckoutErrorEvent with a null status.
 */
package app.jobs;

import com.birbit.android.jobqueue.RetryConstraint;

import android.util.Log;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Status;

import events.CheckoutErrorEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class PurchaseOrderStatusJob extends BaseJob {

    public static final String TAG = PurchaseOrderStatusJob.class.getSimpleName();
    /**
     * Request parameter and part of every event this job posts.
     */
    public String orderId;


    public PurchaseOrderStatusJob(String orderId) {
        super(PurchaseOrderStatusJob.class.getSimpleName());
        this.orderId = orderId;
    }

    @Override
    public final void onRun() throws Throwable {
        Call<PurchaseOrder> orderCall;

        orderCall = android.support.v4.media.c_2.e().getPurchaseOrder(orderId);

        Response<PurchaseOrder> orderResponse = orderCall.execute();

        // An unsuccessful response throws so the job runs again under decideRetry.
        if (orderResponse.isSuccessful()) {
            PurchaseOrder order = orderResponse.body();
            // A null status throws NullPointerException in this switch, which then goes through
            // the same retry rule.
            switch (order.status) {
                case New:
                case Confirmed:
                case Cancelled:
                    Status status = order.status;
                    postEvent(new CheckoutErrorEvent(status, orderId));
                    break;
                default:
                    // Any other status counts as not settled yet and leads to another run.
                    throw new Throwable("Status still not NEW...");
            }

        } else {
            throw new Throwable("Order status request failed: " + orderResponse.code());
        }
    }

    @Override
    protected final void onCancel(int reason, Throwable throwable) {
        Log.w(TAG, "Order status never became NEW");
        postEvent(new CheckoutErrorEvent(null, orderId));
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Example with a limit of 3: runs 1 and 2 fail and are retried 3000 ms later; run 3 fails,
        // the job is cancelled and onCancel posts the null-status event.
        if (runCount >= maxRunCount) {
            return RetryConstraint.CANCEL;
        } else {
            RetryConstraint retryDecision = new RetryConstraint(true);
            retryDecision.setNewDelayInMs(3000L);
            return retryDecision;
        }
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

}
