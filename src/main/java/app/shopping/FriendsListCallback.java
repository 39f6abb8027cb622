/*
 * Receives the backend's friend list for the find-friends fragment. A non-empty body is stored on
 * the fragment, while an empty or null body ends loading as empty. Network failures and
 * unsuccessful responses show a generic error toast and then end loading the same way.
 */
package app.shopping;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public final class FriendsListCallback implements Callback<List<UserBackend>>{

    public final FindFriendsFragment2 fragment;

    public FriendsListCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
        // Does nothing once the activity is gone or finishing, so no toast or fragment update
        // follows a closed screen.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CoreApplication.showToast(R.string.error);
            FindFriendsFragment2.finishEmptyLoad(fragment);
        }
    }

    @Override
    public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (response.isSuccessful()) {
                List<UserBackend> users = response.body();
                if (users != null && !users.isEmpty()) {
                    FindFriendsFragment2.storeBackendUsers(fragment, users);
                } else {
                    FindFriendsFragment2.finishEmptyLoad(fragment);
                }
            } else {
                // Reuses the failure path with a null throwable, which onFailure never reads.
                onFailure(call, null);
            }
        }
    }
}
