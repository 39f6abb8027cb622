/*
 * Handles the backend friend list just like the plain friends-list callback, except that an
 * unsuccessful response first has its error body parsed. Either the server's error message or the
 * oops string is picked, and control then falls through to the generic failure path.
 */
package app.shopping;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import errors.ErrorParser;

public final class FriendsListErrorCallback implements Callback<List<UserBackend>> {

    public final FindFriendsFragment2 fragment;

    public FriendsListErrorCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
        // The activity check means a reply arriving after the screen closes changes nothing.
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
                // A null body and an empty list are treated alike: either one ends the load with
                // no users stored.
                if (users != null && !users.isEmpty()) {
                    FindFriendsFragment2.storeBackendUsers(fragment, users);
                } else {
                    FindFriendsFragment2.finishEmptyLoad(fragment);
                }
            } else {
                    // The error message is resolved but not shown; the failure path shows a generic error
                    ErrorResponse errorResponse = ErrorParser.parseError(response);
                    String string;
                    // Falls back to the localized oops text when parsing yields no response or no
                    // error object.
                    if (errorResponse != null && errorResponse.getError() != null) {
                        string = errorResponse.getError().getMessage();
                    } else {
                        string = fragment.getString(R.string.oops_error);
                    }
                // A fresh Throwable is passed here; onFailure ignores its argument and shows the
                // generic error toast.
                onFailure(call, new Throwable());
            }
        }
    }
}
