/*
 * Queued job that asks the server to delete the user vintage stored locally under the given key. A
 * null key or a missing row ends it quietly; a row without an id, or a rejected request, throws
 * instead.
 */
package app.jobs;

import android.support.v4.media.LayoutUtils;

import app.database.DatabaseHelper;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class DeleteUserVintageTask extends QueuedJob {
    public final Long userVintageId;

    public DeleteUserVintageTask(Long l) {
        super(DeleteUserVintageTask.class.getSimpleName(), 2);
        this.userVintageId = l;
    }

    @Override
    public final void onRun() throws Throwable {
        if (this.userVintageId != null) {
            UserVintage load = DatabaseHelper.getUserVintageDao2().load(this.userVintageId);
            if (load == null) {
                return;
            }
            // The delete request is keyed by this id, not by the local key, so the job fails until
            // the row has one.
            if (load.getId() == null) {
                throw new Throwable("Wait for server user vintage id...");
            }
            if (!LayoutUtils.getRestInterface().deleteUserVintageStructure(load.getId()).execute().isSuccessful()) {
                throw new Throwable("User vintage delete was not accepted by the server");
            }
        }
    }
}
