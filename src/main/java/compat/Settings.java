package compat;

/**
 * Notification settings: whether notifications are shown and which channel they use.
 */
public final class Settings {
    public boolean enabled = true;
    public String channelId;
}
