package app.events.db;

/** Something that loads a stored remote-config value on request. */
public interface RemoteConfigSource {
    Object load();
}
