package app.vintage.model;

import com.soltator.restmanager.vivinomodels.UserBackend;

/** Told which user of a friends list was picked. */
public interface UserSelectionListener {
    void onUserSelected(UserBackend user);
}
