/*
 * Single-method callback that receives a BaseFragmentActivity instance when invoked.
 */
package app.listeners2;

import com.soltator.activities.BaseFragmentActivity;

public interface ActivityCallback {
    void onActivityReady(BaseFragmentActivity activity);
}
