package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import account.DeviceIdProvider;
import app.dispatch3.TaskDispatcher;

public final class UserRepository extends BaseRepository<User, Long> {
    /**
     * Passes a null DAO, so LoadLiveData needs dao set first.
     */
    protected UserRepository() {
        super(null);
    }

    /** The signed-in user's own wine data is what the background download fills in. */
    public static boolean isSyncPending(long userId) {
        return CoreApplication.getUserId() == userId;
    }

    /** Stores the user from the server and gives the stored entity. */
    public static User toUser(UserBackend backend) {
        return DeviceIdProvider.toUser(backend);
    }

    /** Stores the given server user off the main thread and then posts the stored entity. */
    public static final class UserLiveData extends MutableLiveData<User> {
        public UserLiveData(UserBackend backend) {
            BaseRepository.executor.execute(new TaskDispatcher(20, this, backend));
        }
    }
}
