/*
 * Has no fields, so it carries no details about any request.
 */
package events;

public class RequestFinishedEvent {
}
