package events;

public class AccountExistsEvent {
    public String email;

    public AccountExistsEvent(String email) {
        this.email = email;
    }
}
