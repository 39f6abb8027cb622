package callbacks;

import androidx.core.util.Consumer;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

import adventure.AdventureManager;
import app.shopping.ProfileFragment2;

/**
 * Receives a profile's adventures (stored ones first, then the server's); kind 21 splits them into
 * active and completed ones for ProfileFragment2.updateAdventureLists.
 */
public final class AdventuresConsumer implements Consumer<List> {
    public final ProfileFragment2 fragment;
    public final int kind;

    public AdventuresConsumer(ProfileFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(List list) {
        AdventureManager manager = AdventureManager.getInstance();
        List<UserAdventure> adventures = (List<UserAdventure>) list;
        fragment.updateAdventureLists(manager.filterActive(adventures), manager.filterCompleted(adventures));
    }
}
