/*
 * Contract through which a generated component injects a FindFriendsFragment.
 */
package app.shopping;

import com.soltator.fragments.FindFriendsFragment;

public interface FindFriendsFragmentInjector {
    void injectFindFriendsFragment(FindFriendsFragment fragment);
}
