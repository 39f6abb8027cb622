/*
 * Marker type with no fields; instances differ only in identity.
 */
package events;

public class OnboardingCartEvent {
}
