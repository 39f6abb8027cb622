package app.campaign2;

/**
 * Holds the social account the user signs in with while the login request runs.
 */
public final class AccountConnector {
    public static volatile String socialId;
    public static volatile String socialToken;
    public static volatile String scope;

    public static void connect(String socialId, String socialToken, String scope) {
        AccountConnector.socialId = socialId;
        AccountConnector.socialToken = socialToken;
        AccountConnector.scope = scope;
    }
}
