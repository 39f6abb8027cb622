/*
 * Reacts to an observed user for ProfileFragment2. With loadUser set it stores the user and
 * rebinds the view; otherwise it only asks the fragment to refresh.
 */
package app.shopping;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

public final class UserChangeObserver implements Observer {
  public final ProfileFragment2 profileFragment;
  public final boolean loadUser;

  public UserChangeObserver(ProfileFragment2 owner, boolean loadUser) {
    this.profileFragment = owner;
    this.loadUser = loadUser;
  }

  @Override
  public final void onChanged(Object cached) {
    User user = (User) cached;
    if (loadUser) {
      profileFragment.user = user;
      profileFragment.bindUser();
    } else {
      profileFragment.postRefresh();
    }
  }
}
