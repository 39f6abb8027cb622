package app.session;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in session of a social network: its user id and the network's token. Two sessions are
 * equal when both are; TwitterSession adds its user name.
 */
public class AuthSession<T> {

  @SerializedName("auth_token") private final T authToken;

  @SerializedName("id") private final long id;

  public AuthSession(T authToken, long id) {
    if (authToken == null) {
      throw new IllegalArgumentException("AuthToken must not be null.");
    }
    this.authToken = authToken;
    this.id = id;
  }

  public T getAuthToken() {
    return authToken;
  }

  /** The same token, under the name the session serializer reads. */
  public T getToken() {
    return authToken;
  }

  public long getId() {
    return id;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthSession<?> that = (AuthSession<?>) o;
    return id == that.id && authToken.equals(that.authToken);
  }

  @Override public int hashCode() {
    int result = authToken.hashCode();
    return 31 * result + (int) (id ^ (id >>> 32));
  }
}
