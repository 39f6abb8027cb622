/*
 * Decides whether a SessionEntry's auth token is absent or lapses within one hour of the current
 * system time, using the entry's creation time and lifetime, both in seconds.
 */
package auth.session;

import android.text.TextUtils;

import entries.SessionEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import timing.Clock;

public final class ExpiryChecker {

    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);

    public final Clock clock;

    public static ExpiryChecker instance;

    public ExpiryChecker(Clock clock) {
        this.clock = clock;
    }

    // True when there is no token or it expires within the next hour.
    public boolean isStillValid(SessionEntry response) {
        if (TextUtils.isEmpty(response.authToken)) {
            return true;
        }

        // Creation 1000 plus lifetime 3600 gives 4600; with now at 1500 the check 4600 < 5100
        // returns true.
        long expiresAt = response.tokenCreationSeconds + response.expiresInSeconds;
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        return expiresAt < now + EXPIRY_SECONDS;
    }
}
