package logtag;

import android.util.Log;

/**
 * A named logger of the chat service's logging: levels as android.util.Log's (2 verbose ... 6
 * error), messages with "{}" placeholders filled in order by the arguments.
 */
public final class LogTag {
    public final String name;
    public final LogTag parent;

    public LogTag(String name, LogTag parent) {
        this.name = name;
        this.parent = parent;
    }

    public void log(int level, String message, Object... args) {
        StringBuilder text = new StringBuilder();
        int start = 0;
        int argIndex = 0;
        int at;
        while ((at = message.indexOf("{}", start)) >= 0 && argIndex < args.length) {
            text.append(message, start, at).append(args[argIndex++]);
            start = at + 2;
        }
        text.append(message.substring(start));
        Log.println(level, name, text.toString());
    }
}
