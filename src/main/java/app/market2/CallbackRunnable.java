/*
 * Runnable that a HomeFeedAdapter posts to step through its band sections, with taskType choosing
 * the step: type 0 takes the next BandSource off owner.viewTypeOrder and hands it to its adapter,
 * and any other type removes the feed's loading item.
 */
package app.market2;

import android.util.Log;

import com.soltator.CoreApplication;

import app.campaign2.BandSource;
import app.market.bands.BaseBandAdapter;

public final class CallbackRunnable implements Runnable{

    public final int taskType;
    public final HomeFeedAdapter owner;

    public CallbackRunnable(HomeFeedAdapter owner, int taskType){
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskType){
            // If viewTypeOrder is empty or the binder is not a BaseBandAdapter, this throws, and
            // the catch logs it and posts a DispatchRunnable. The return stops case 0 from falling
            // into the default branch.
            case 0:{
                {
                    try {
                        BandSource current = owner.viewTypeOrder.remove(0);
                        BaseBandAdapter adapter = (BaseBandAdapter) owner.binderFor(current);
                        // A null binder posts a type-1 runnable, which removes the loading item.
                        if (adapter == null) {
                            owner.mainHandler.post(new CallbackRunnable(owner, 1));
                            CoreApplication application = CoreApplication.instance;
                        } else {
                            adapter.handleError(new HomeFeedAdapter.SectionCallback(owner, current));
                        }
                    } catch (Exception exception) {
                        Log.e("u", "Exception", exception);
                        owner.mainHandler.post(new DispatchRunnable(owner, 0));
                    }
                    return;
                }
            }
            default:{
                owner.removeLoadingItem();
                break;
            }
        }

    }
}
