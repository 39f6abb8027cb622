package adventures;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserAdventures;

import java.util.List;

import adventure.AdventureManager;
import callbacks.AdventuresConsumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A profile's adventures from the server: each is prepared like the stored ones and the list is
 * handed to the consumer. Failures leave the stored list shown.
 */
public final class UserAdventuresCallback implements Callback<UserAdventures> {
    public final AdventureManager manager;
    public final AdventuresConsumer consumer;

    public UserAdventuresCallback(AdventureManager manager, AdventuresConsumer consumer) {
        this.manager = manager;
        this.consumer = consumer;
    }

    @Override
    public final void onResponse(Call<UserAdventures> call, Response<UserAdventures> response) {
        UserAdventures body = response.body();
        if (!response.isSuccessful() || body == null || body.adventures == null) {
            return;
        }
        List<UserAdventure> adventures = body.adventures;
        for (UserAdventure userAdventure : adventures) {
            manager.prepareAdventure(userAdventure);
            manager.refreshState(userAdventure);
        }
        consumer.accept(adventures);
    }

    @Override
    public final void onFailure(Call<UserAdventures> call, Throwable t) {
    }
}
