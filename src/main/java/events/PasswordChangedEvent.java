package events;

public class PasswordChangedEvent {
    public String message;
    public String password;

    public PasswordChangedEvent(String message, String password) {
        this.message = message;
        this.password = password;
    }
}
