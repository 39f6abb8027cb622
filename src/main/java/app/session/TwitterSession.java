/*
 * Twitter auth session that adds a user name to the base token-and-id session. Equality and
 * hashing cover the base fields plus the name. A nested converter turns sessions into JSON strings
 * with Gson and back. Serializing returns an empty string for a null session, a null token or a
 * Gson failure. Deserializing returns null for empty input or JSON that fails to parse.
 */
package app.session;

import com.twitter.sdk.android.core.Twitter;

import android.text.TextUtils;

import app.prefs.PreferenceConverter;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.TwitterAuthToken;

public final class TwitterSession extends AuthSession<TwitterAuthToken> {

  /**
   * Stored under the JSON key "user_name", so the field can be renamed without breaking saved
   * sessions.
   */
  @SerializedName("user_name") private final String userName;

  public TwitterSession(long id, TwitterAuthToken oAuthToken, String userName) {
    super(oAuthToken, id);
    this.userName = userName;
  }

  public final String getUserName() {
    return userName;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TwitterSession that = (TwitterSession) o;
    // Compares names null-safely: two null names are equal, and a null name never matches a set
    // one.
    return userName != null ? userName.equals(that.userName) : that.userName == null;
  }

  @Override public final int hashCode() {
    int result = super.hashCode();
    // Mixes the base hash with the name hash by the usual factor of 31, so equal sessions get
    // equal hashes.
    result = 31 * result + (userName != null ? userName.hashCode() : 0);
    return result;
  }

  public static final class SessionSerializer implements PreferenceConverter {

    public final Gson gson = new Gson();

    @Override public final String serialize(Object object) {
      // The cast comes before the null check. A null passes through, but a non-session object
      // throws ClassCastException.
      TwitterSession session = (TwitterSession) object;
      if (session != null && session.getToken() != null) {
        try {
          return gson.toJson(session);
        } catch (Exception e) {
          com.twitter.sdk.android.core.Logger logger = Twitter.getLogger();
          e.getMessage();
          logger.getClass();
        }
      }
      // Any failure above falls through to this empty string.
      return "";
    }

    /**
     * Reads a string written by serialize back into a session with Gson.
     */
    @Override public final Object deserialize(String value) {
      if (!TextUtils.isEmpty(value)) {
        try {
          return gson.fromJson(value, TwitterSession.class);
        } catch (Exception e) {
          com.twitter.sdk.android.core.Logger logger = Twitter.getLogger();
          e.getMessage();
          logger.getClass();
        }
      }
      // Empty input and parse failures both end here with null.
      return null;
    }
  }
}
