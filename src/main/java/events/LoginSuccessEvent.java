package events;

public class LoginSuccessEvent {
}
