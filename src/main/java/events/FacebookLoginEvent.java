/*
 * Stateless class; since it has no fields, any two instances hold the same data.
 */
package events;

public class FacebookLoginEvent {
}
