/*
 * Makes a LogTag from a class's simple name with a null second argument; the two tag sets start
 * empty and are not used here.
 */
package logging;

import logtag.LogTag;

import java.util.HashSet;

/**
 * Creates log tags named after classes.
 */
public final class LogTags {
    public static final HashSet<LogTag> registeredTags;
    public static final HashSet<LogTag> pendingTags;

    static {
        registeredTags = new HashSet<>();
        pendingTags = new HashSet<>();
    }

    public static LogTag tagFor(Class<?> clazz) {
        String simpleName = clazz.getSimpleName();
        return new LogTag(simpleName, null);
    }
}
