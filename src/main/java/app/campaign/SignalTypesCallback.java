package app.campaign;

import com.soltator.jsonModels.SignalType;

import java.util.List;

import w20.b_2;
import w20.d_2;
import w20.z_2;

/**
 * Callback for the signal types request.
 * Stores the received signal types in the ActivityStateRegistry and flags when all required signals are active.
 */
public final class SignalTypesCallback implements d_2<List<SignalType>> {

    /**
     * Instance of ActivityStateRegistry to access signal types and other state.
     */
    public final ActivityStateRegistry owner;

    public SignalTypesCallback(ActivityStateRegistry registry) {
        owner = registry;
    }

    @Override
    public final void z(b_2<List<SignalType>> call, z_2<List<SignalType>> response) {
        // When this check fails, signalTypes keeps its previous value and allSignalsActive is left
        // unchanged.
        if (response.a()) {
            owner.signalTypes = response.b;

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
                    owner.allSignalsActive = true;
                }
            }
        }
    }

    @Override
    public final void p(b_2<List<SignalType>> call, Throwable t) {
        // failures are ignored
    }
}
