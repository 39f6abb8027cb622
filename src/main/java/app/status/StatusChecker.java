package app.status;

/**
 * A process-wide status flag. Until it is set, MainTabActivity's observer of the take-over
 * campaign restores the screen itself when no take-over comes.
 */
public final class StatusChecker {
    private static volatile boolean set;

    private StatusChecker() {
    }

    public static boolean isSet() {
        return set;
    }
}
