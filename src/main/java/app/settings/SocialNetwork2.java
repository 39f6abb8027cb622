/*
 * Enumerates three social network identifiers.
 */
package app.settings;

public enum SocialNetwork2 {
    FB,
    TW,
    GOOGLE
}
