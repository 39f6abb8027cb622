/*
 * Declares one inject method that takes a LikesActivity.
 */
package app.listeners2;

import com.soltator.activities.LikesActivity;

public interface LikesActivityInjector {
   void inject(LikesActivity activity);
}
