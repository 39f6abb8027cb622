/*
 * A process-wide singleton holding the current OAuth token and its auth headers, plus one Retrofit
 * REST service that is built lazily and cached per base URL. Login and refresh calls block, and
 * keepToken stores the token of each successful answer. Country, state, locale, email and roles
 * come from the app's preferences, which saveUserProfile writes. Many members are aliases that
 * just delegate to getRestService, saveOAuthToken or a preference getter.
 */
package app.net.interceptors

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventTracker
import com.soltator.CoreApplication
import com.soltator.jsonModels.SocialNetwork
import com.soltator.jsonModels.UserRole
import com.soltator.restmanager.jsonModels.OAuth
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import json.GsonProvider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

/**
 * The session of the signed-in user and the REST client that talks to the app's server with it.
 * The server's base URL is the system property "soltator.api.url" (default https://api.soltator.com/).
 */
object SessionManager {

    const val BASE_URL_PROPERTY = "soltator.api.url"
    const val DEFAULT_BASE_URL = "https://api.soltator.com/"

    /** The token sent with every request; empty until a login or a stored token is saved. */
    @JvmField
    var oauth: OAuth = OAuth(null, null, 0L)

    /** Headers added to every request by HeaderInterceptor. */
    @JvmField
    val authHeaders: MutableMap<String, String> = LinkedHashMap()

    @JvmField
    val scopes: List<String> = listOf("public_profile", "email")

    /**
     * Built on the first getRestService call and then reused, even when the base URL changes. A
     * client set here beforehand is used as it is, without the interceptors added below.
     * createSearchService shares it too.
     */
    @JvmField
    var httpClient: OkHttpClient? = null

    /**
     * The cached service and the base URL it was built for. Both are written only inside the
     * synchronized getRestService.
     */
    private var service: SoltatorGoRestInterface? = null
    private var serviceBaseUrl: String? = null

    @JvmStatic
    fun getInstance(): SessionManager = this

    private fun prefs(): SharedPreferences = CoreApplication.instance.getWineListPreferences()

    @JvmStatic
    fun getBaseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
        // Retrofit rejects a base URL that does not end in '/', so one is appended when missing.
        return if (url.endsWith("/")) url else "$url/"
    }

    /** The REST service, built once per base URL with the app's interceptors and Gson. */
    @JvmStatic
    @Synchronized
    fun getRestService(): SoltatorGoRestInterface {
        val baseUrl = getBaseUrl()
        val current = service
        // The base URL is read again on every call. If the system property changes, the next call
        // builds a new service on the same client.
        if (current != null && baseUrl == serviceBaseUrl) return current
        // The forced_cached set is copied because a string set returned by SharedPreferences must
        // not be modified. OkHttp runs these interceptors in the order they are added.
        val client = httpClient ?: OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(prefs(), HashSet(prefs().getStringSet("forced_cached", emptySet())!!)))
            .addInterceptor(ClientCredentialsInterceptor())
            .addInterceptor(ErrorResponseInterceptor(EventTracker.getInstance()))
            .build().also { httpClient = it }
        val created = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // Callbacks on the main thread, as Retrofit does on Android (it only detects Dalvik)
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .addConverterFactory(EnumAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
            .create(SoltatorGoRestInterface::class.java)
        service = created
        serviceBaseUrl = baseUrl
        return created
    }

    /**
     * Kotlin properties exposed to Java as methods through JvmName. Each one builds or reuses the
     * service through getRestService.
     */
    val goSoltatorRestInterface: SoltatorGoRestInterface
        @JvmName("goSoltatorRestInterface") get() = getRestService()

    val restService: SoltatorGoRestInterface
        @JvmName("restService") get() = getRestService()

    @JvmStatic
    fun getRestInterface(): SoltatorGoRestInterface = getRestService()

    @JvmStatic
    fun getApi(): SoltatorGoRestInterface = getRestService()

    @JvmStatic
    fun getService(): SoltatorGoRestInterface = getRestService()

    @JvmStatic
    fun getApiService(): SoltatorGoRestInterface = getRestService()

    @JvmStatic
    fun getOauth(): OAuth = oauth

    /** Keeps the token for the requests and in the "supervolley" preferences BaseApplication restores it from. */
    @JvmStatic
    fun saveOAuthToken(token: OAuth?) {
        // A null token becomes an empty OAuth, so oauth itself is never null.
        oauth = token ?: OAuth(null, null, 0L)
        authHeaders.clear()
        val accessToken = oauth.accessToken
        // The headers are rebuilt from scratch, so an empty or null access token leaves no
        // Authorization header at all.
        if (!TextUtils.isEmpty(accessToken)) authHeaders["Authorization"] = "Bearer $accessToken"
        val editor = CoreApplication.instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).edit()
        // A null token or missing access token removes all three stored keys. An empty but
        // non-null access token is still stored.
        if (token == null || accessToken == null) {
            editor.remove("oauth_token").remove("refresh_token").remove("token_expires")
        } else {
            editor.putString("oauth_token", accessToken)
                .putString("refresh_token", oauth.refreshToken)
                .putLong("token_expires", oauth.expires)
        }
        // apply writes asynchronously; the in-memory token and headers are already updated.
        editor.apply()
    }

    @JvmStatic
    fun saveOAuth(token: OAuth?) = saveOAuthToken(token)

    /** Keeps the token of a successful answer; blocking, so off the main thread. */
    private fun keepToken(response: Response<OAuth>): Response<OAuth> {
        // A failed answer leaves the current token unchanged. A successful answer with a null body
        // clears it through the null path of saveOAuthToken.
        if (response.isSuccessful) saveOAuthToken(response.body())
        return response
    }

    /**
     * execute blocks; a network failure throws to the caller and the token stays unchanged.
     */
    @JvmStatic
    fun loginWithPassword(email: String?, password: String?): Response<OAuth> =
        keepToken(getRestService().requestOAuthTokenLogin("password", email, password, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute())

    @JvmStatic
    fun signIn(email: String?, password: String?): Response<OAuth> = loginWithPassword(email, password)

    @JvmStatic
    fun loginWithExternalAccount(network: SocialNetwork?, externalUserId: String?, accessToken: String?): Response<OAuth> =
        keepToken(getRestService().requestOAuthTokenExternal("external", network, accessToken, externalUserId, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute())

    @JvmStatic
    fun refreshOAuthToken(refreshToken: String?): Response<OAuth> {
        val userId = getUserId()
        // The user id is passed only when it is positive, else null.
        return keepToken(getRestService().refreshToken("refresh_token", refreshToken, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", if (userId > 0) userId else null).execute())
    }

    /** Drops the token of the current session. */
    @JvmStatic
    fun logout() = saveOAuthToken(null)

    @JvmStatic
    fun registerPushToken(token: String?) {
        // A null token is ignored. Otherwise the call is fire-and-forget: both the answer and any
        // failure are dropped.
        if (token == null) return
        getRestService().sendPushToken(token).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}
            override fun onFailure(call: Call<Void>, t: Throwable) {}
        })
    }

    @JvmStatic
    fun setPushToken(token: String?) = registerPushToken(token)

    val userId: Long
        @JvmName("userId") get() = getUserId()

    @JvmStatic
    fun getUserId(): Long = CoreApplication.getUserId()

    /**
     * Falls back to "us" both when the key is missing and when it holds null.
     */
    @JvmStatic
    fun getCountryCode(): String = prefs().getString("pref_key_country", "us") ?: "us"

    @JvmStatic
    fun getCountry(): String = getCountryCode()

    @JvmStatic
    fun getShippingCountry(): String = getCountryCode()

    @JvmStatic
    fun getStateCode(): String? = prefs().getString("pref_key_state", null)

    @JvmStatic
    fun getShippingState(): String? = getStateCode()

    /**
     * Uses the device's language when no locale code is stored.
     */
    @JvmStatic
    fun getLocaleCode(): String = prefs().getString("localeCode", null) ?: Locale.getDefault().language

    /**
     * The country is upper-cased, for example code "de" with country "us" gives Locale("de",
     * "US").
     */
    @JvmStatic
    fun getLocale(): Locale = Locale(getLocaleCode(), getCountryCode().uppercase(Locale.ENGLISH))

    @JvmStatic
    fun getUserEmail(): String? = prefs().getString("prefs_email", null)

    @JvmStatic
    fun getEmail(): String? = getUserEmail()

    /** A registered user has an email of their own on the profile. */
    @JvmStatic
    fun hasExternalEmail(): Boolean = !TextUtils.isEmpty(getUserEmail())

    /** Staff test accounts, as LogoutTask tells them apart. */
    @JvmStatic
    fun isTestUser(): Boolean = getUserEmail()?.contains("@staff.example") == true

    @JvmStatic
    fun isEnthusiast(): Boolean =
        prefs().getStringSet("prefs_user_roles", null)?.contains(UserRole.Role.ENTHUSIAST.name) == true

    /** Keeps the signed-in user's id and profile fields in the preferences the screens read. */
    @JvmStatic
    fun saveUserProfile(user: UserBackend?) {
        if (user == null) return
        val editor = prefs().edit()
        // The id is written only when present, so a profile without one keeps the stored id.
        user.id?.let { editor.putLong("userId", it) }
        // These are written even when null; putString with null removes the key, so a missing
        // field clears the old value.
        editor.putString("prefs_email", user.email)
            .putString("pref_key_alias", user.alias)
            .putString("pref_key_first_name", user.first_name)
            .putString("pref_key_last_name", user.last_name)
        // Country and state are written only when non-empty, so an address without them keeps the
        // stored ones that getCountryCode and getStateCode read.
        user.address?.let { address ->
            if (!TextUtils.isEmpty(address.country)) editor.putString("pref_key_country", address.country)
            if (!TextUtils.isEmpty(address.state)) editor.putString("pref_key_state", address.state)
        }
        editor.apply()
    }

    @JvmStatic
    fun saveUser(user: UserBackend?) = saveUserProfile(user)

    /** A user search over the app's WebSocket, tied to owner's lifecycle. */
    @JvmStatic
    fun createSearchService(excludedUserIds: List<Long>?, owner: LifecycleOwner?): SearchService =
        SearchService.Factory.create(httpClient ?: OkHttpClient(), getBaseUrl(), excludedUserIds, owner)
}
