/*
 * Builds paged sources for a featured users list. Each create() call makes a fresh positional
 * source and posts it to items, so an observer can follow the current source. A source fetches one
 * page at a time, blocking, through the REST service. It saves every returned user in one database
 * transaction and hands the saved User objects to the paging callback. Its state moves to RUNNING
 * before each request and to SUCCESSFUL or FAILED after it.
 */
package workstate;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import account.DeviceIdProvider;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import app.workstate.WorkState;
import retrofit2.Response;

/**
 * Makes the data sources of the featured users list. Each new source is posted to items, so the
 * screen can follow that source's loading state.
 */
public final class WorkStateSource extends DataSource.Factory<Integer, User> {
    /**
     * postValue works from any thread. If two sources are posted before the main thread delivers
     * them, observers see only the last one.
     */
    public final MutableLiveData<FeaturedUsersSource> items = new MutableLiveData<>();

    @NonNull
    @Override
    public DataSource<Integer, User> create() {
        FeaturedUsersSource source = new FeaturedUsersSource();
        items.postValue(source);
        return source;
    }

    /** Pages of featured users from the server, saved as users before they are handed on. */
    public static final class FeaturedUsersSource extends PositionalDataSource<User> {
        /**
         * One state serves both initial and range loads, so it reflects whichever request ran most
         * recently.
         */
        public final MutableLiveData<WorkState> state = new MutableLiveData<>();

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<User> callback) {
            // The first page always starts at position 0, whatever position the params request. No
            // total count is given, so the list grows only as ranges load.
            List<User> users = load(0, params.requestedLoadSize);
            // On failure the callback is not called; the FAILED state posted by load is the only
            // outcome the screen gets.
            if (users != null) {
                callback.onResult(users, 0);
            }
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<User> callback) {
            // For example, startPosition 20 with loadSize 10 asks the server for 10 users starting
            // at 20.
            List<User> users = load(params.startPosition, params.loadSize);
            if (users != null) {
                callback.onResult(users);
            }
        }

        /** Null when the request fails; the state then turns FAILED. */
        public final List<User> load(int startFrom, int limit) {
            state.postValue(WorkState.RUNNING);
            try {
                // execute() blocks the calling thread until the response or an IOException
                // arrives.
                Response<List<UserBackend>> response = SessionManager.getRestService().getFeaturedUsers(startFrom, limit).execute();
                // A non-success status or a null body falls through to FAILED, the same as an
                // IOException.
                if (response.isSuccessful() && response.body() != null) {
                    List<User> users = new ArrayList<>(response.body().size());
                    // endTransaction sits in finally, so it runs even when a save throws. In that
                    // case the transaction is ended without being marked successful.
                    DatabaseHelper.beginTransaction();
                    try {
                        for (UserBackend backend : response.body()) {
                            // The list keeps the server's order and holds the objects saveUser
                            // returns, not the backend models.
                            users.add(DeviceIdProvider.saveUser(backend));
                        }
                        DatabaseHelper.setTransactionSuccessful();
                    } finally {
                        DatabaseHelper.endTransaction();
                    }
                    state.postValue(WorkState.SUCCESSFUL);
                    return users;
                }
            } catch (IOException ignored) {
            }
            state.postValue(WorkState.FAILED);
            return null;
        }
    }
}
