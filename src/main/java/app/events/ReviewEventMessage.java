/*
 * Has no fields; its type alone carries the meaning.
 */
package app.events;

public class ReviewEventMessage {
}
