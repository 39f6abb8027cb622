/*
 * Converts values of type T to and from stored strings.
 */
package app.prefs;

public interface PreferenceConverter<T> {
    T deserialize(String value);
    String serialize(T value);
}
