package auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

/** The OAuth token of a Google account for reading the user's contacts (friend finding). */
public final class TokenProvider {

    public static final String CONTACTS_SCOPE = "oauth2:https://www.googleapis.com/auth/contacts.readonly";

    private TokenProvider() {
    }

    public static String getToken(Context context, Account account) throws IOException, GoogleAuthException {
        return GoogleAuthUtil.getToken(context, account, CONTACTS_SCOPE);
    }
}
