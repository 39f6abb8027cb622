package app.campaign;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.SignalType;

import java.util.List;
/**
 * Callback for the signal types request.
 * Stores the received signal types in the ActivityStateRegistry and flags when all required signals are active.
 */
public final class SignalTypesCallback implements Callback<List<SignalType>> {

    /**
     * Instance of ActivityStateRegistry to access signal types and other state.
     */
    public final ActivityStateRegistry owner;

    public SignalTypesCallback(ActivityStateRegistry registry) {
        owner = registry;
    }

    @Override
    public final void onResponse(Call<List<SignalType>> call, Response<List<SignalType>> response) {
        // When this check fails, signalTypes keeps its previous value and allSignalsActive is left
        // unchanged.
        if (response.isSuccessful()) {
            owner.signalTypes = response.body();

            int activeSignalsCount = 0;

            if (owner.signalTypes != null && !owner.signalTypes.isEmpty()) {
                for (SignalType item : owner.signalTypes) {
                    // Only items whose name is in requiredSignalNames and that are active add to
                    // the count.
                    if (ActivityStateRegistry.requiredSignalNames.contains(item.name) && item.active) {
                        activeSignalsCount++;
                    }
                }
                // The flag is only ever set to true here and never cleared, so a null or empty
                // list leaves it as it was.
                if (activeSignalsCount == ActivityStateRegistry.requiredSignalNames.size()) {
                    owner.enabled = true;
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<List<SignalType>> call, Throwable t) {
        // failures are ignored
    }
}
