/*
 * Handles a Retrofit user-list response for FindFriendsFragment2. It saves each user in one
 * database transaction, appends the saved users to the scroll section's list adapter and refreshes
 * it. onRequestDone runs after success, an empty body or a failure, but only while the activity
 * exists and is not finishing.
 */
package app.shopping;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.FeedController;
import app.ui.FindFriendsAdapter;
import app.database.DatabaseHelper;
import account.DeviceIdProvider;
import app.sections.ScrollController;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

public final class UserListCallback implements Callback<List<UserBackend>> {
  public final FindFriendsFragment2 fragment;

  public UserListCallback(FindFriendsFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      if (response.isSuccessful()) {
        List<UserBackend> userData = response.body();

        if ((userData != null) && !userData.isEmpty()) {
          List<User> users = new ArrayList(userData.size());

          // The whole batch shares one transaction. If saving any user throws,
          // setTransactionSuccessful is skipped and the finally block still ends the transaction.
          // The exception then propagates before the list is touched.
          DatabaseHelper.beginTransaction();

          try {
            for (UserBackend u : userData) {
              users.add(DeviceIdProvider.saveUser(u));
            }

            DatabaseHelper.setTransactionSuccessful();
          } finally {
            DatabaseHelper.endTransaction();
          }

          FeedController adapter = fragment.usersAdapter;
          ScrollController section = adapter.scrollSection;
          FindFriendsAdapter listAdapter = section.listAdapter;
          // Users are appended to the items already shown, so each successful response adds to the
          // list.
          listAdapter.items.addAll(users);
          listAdapter.notifyDataSetChanged();
          adapter.scrollSection.update();

          // The scroll loading state is cleared only when the fragment reports a launch extra.
          if (fragment.hasLaunchExtra()) {
            fragment.usersAdapter.setScrollLoading(false);
          }
        }
      }

      FindFriendsFragment2.onRequestDone(fragment);
    }
  }

  @Override
  public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      FindFriendsFragment2.onRequestDone(fragment);
    }
  }
}
