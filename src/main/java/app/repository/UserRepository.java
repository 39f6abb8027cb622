package app.repository;

import com.soltator.databasemanager.vivinomodels.User;

public final class UserRepository extends BaseRepository<User, Long> {
    /**
     * Passes a null DAO, so LoadLiveData needs dao set first.
     */
    protected UserRepository() {
        super(null);
    }
}
