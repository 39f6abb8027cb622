package ro;

public class GoogleSignInSuccessEvent {
}
