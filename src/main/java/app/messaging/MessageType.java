package app.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * The kinds of Message2. Each kind has a queue index (id) and the message class the pool creates
 * for it. No message classes are in the tree, so no kinds are declared.
 */
public enum MessageType {
    ;

    /** Highest id of any kind; MessageDispatcher sizes its queue array from it. */
    public static final int MAX_ID;

    /** Kind of each message class, for MessagePool.obtain. */
    public static final Map<Class<?>, MessageType> BY_CLASS = new HashMap<>();

    static {
        int max = -1;
        for (MessageType type : values()) {
            BY_CLASS.put(type.messageClass, type);
            max = Math.max(max, type.id);
        }
        MAX_ID = max;
    }

    public final int id;

    public final Class<? extends Message2> messageClass;

    MessageType(int id, Class<? extends Message2> messageClass) {
        this.id = id;
        this.messageClass = messageClass;
    }
}
