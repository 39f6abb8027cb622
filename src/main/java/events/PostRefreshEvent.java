/*
 * Has no fields; its class alone is the message it carries.
 */
package events;

public class PostRefreshEvent {
}
