/*
 * Turns a successful user fetch for the profile fragment into a UserLiveData and observes it with
 * the fragment's activity as lifecycle owner, dispatching changes through a LiveDataDispatcher
 * built from this callback. Failures and non-success responses do nothing.
 */
package app.shopping;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.observers.LiveDataDispatcher;

import app.repository.UserRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserBackendCallback implements Callback<UserBackend> {

    public final ProfileFragment2 fragment;

    public UserBackendCallback(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        // Replies that arrive after the fragment is detached are dropped before getActivity is
        // used as an owner.
        if (!fragment.isAdded()) {
            return;
        }
        UserBackend user = response.body();
        // Needs both a success status and a non-null body; either alone is ignored.
        if (response.isSuccessful() && user != null) {
            UserRepository.UserLiveData userLiveData = new UserRepository.UserLiveData(user);
                    userLiveData.observe(fragment.getActivity(), new LiveDataDispatcher(this, 23));
        }
    }

    @Override
    public final void onFailure(Call<UserBackend> call, Throwable t) {
    }
}
