package app.campaign;

import android.os.Handler;
import android.os.Looper;

import com.soltator.jsonModels.SignalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.net.interceptors.SessionManager;

/**
 * The user's feedback signals on recommendations: whether the server takes the signals the
 * screens send (all required signal types active), the cards the user liked this session (by
 * card uuid or merchant/vintage key), and the screens to tell when that changes.
 */
public final class ActivityStateRegistry {

    /** The signal types the feedback buttons send; all must be active for them to show. */
    public static final List<String> requiredSignalNames = Arrays.asList("uwp_wine_pos");

    /** Told (on the main thread) when the state changes. */
    public static final ArrayList<Runnable> listeners = new ArrayList<>();

    private static ActivityStateRegistry instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Set once the signal types came and all required ones are active. */
    public boolean enabled;
    public List<SignalType> signalTypes;
    /** The signal the user gave on each card. */
    public final HashMap<String, SignalType.Name> signalsByUuid = new HashMap<>();

    public static synchronized ActivityStateRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityStateRegistry();
        }
        return instance;
    }

    public static ActivityStateRegistry getState() {
        return getInstance();
    }

    /** Whether the user gave a positive signal on the card. */
    public boolean hasPositiveResponse(String uuid) {
        SignalType.Name name = uuid != null ? signalsByUuid.get(uuid) : null;
        return name != null && name.name().endsWith("_POS");
    }

    public boolean isLiked(String key) {
        return hasPositiveResponse(key);
    }

    /** Asks the server again which signal types are active, and tells the screens. */
    public void sync() {
        SessionManager.getRestService().getSignalTypes().enqueue(new SignalTypesCallback(this));
        update();
    }

    public void refresh() {
        sync();
    }

    public void commit() {
        sync();
    }

    /** Tells the screens to read the state again. */
    public void update() {
        mainHandler.post(() -> {
            for (Runnable listener : new ArrayList<>(listeners)) {
                listener.run();
            }
        });
    }

    /** Forgets the signals given (another user signed in). */
    public void clear() {
        signalsByUuid.clear();
        update();
    }
}
