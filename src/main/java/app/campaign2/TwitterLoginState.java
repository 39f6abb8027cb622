package app.campaign2;

import app.session.SessionHolder;

/** Whether the user is signed in to Twitter: a Twitter session is held. */
public final class TwitterLoginState {
    private TwitterLoginState() {
    }

    public static boolean isSignedIn() {
        return SessionHolder.getInstance().session.get() != null;
    }
}
