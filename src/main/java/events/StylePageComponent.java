/*
 * Holds one message string given to its only constructor.
 */
package events;

public class StylePageComponent {
    public String message;

    public StylePageComponent(String message) {
        this.message = message;
    }
}
