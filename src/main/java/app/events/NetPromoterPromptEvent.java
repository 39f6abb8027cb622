/*
 * Has no fields; receiving an instance is the entire message.
 */
package app.events;

public class NetPromoterPromptEvent {
}
