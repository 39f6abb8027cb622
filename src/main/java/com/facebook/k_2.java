package com.facebook;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The app's merged stateless task continuations, told apart by kind.
 */
public final class k_2 implements SuccessContinuation {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Task then(Object result) {
        switch (this.kind) {
            default:
                // Kind 10: the remote config fetch only needs to finish; its fetch response is
                // dropped and the chained task completes with null (RemoteConfigManager2).
                return Tasks.forResult(null);
        }
    }
}
