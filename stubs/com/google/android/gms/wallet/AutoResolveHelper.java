// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet, not served). The payment
// sheet never opens here, so a task is not resolved into an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }

    public static Status getStatusFromIntent(Intent intent) {
        int code = intent != null ? intent.getIntExtra("statusCode", CommonStatusCodes.INTERNAL_ERROR) : CommonStatusCodes.INTERNAL_ERROR;
        return new Status(code);
    }
}
