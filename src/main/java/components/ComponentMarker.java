package components;

/**
 * Marks the hand-written component classes; Hilt's EntryPoints accept a component only when it
 * is a GeneratedComponent.
 */
public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
