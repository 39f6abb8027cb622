/*
 * A companion object groups static helpers. They cover app-locale switching, building a profile
 * JSON from stored preferences, a discount check over checkout prices, coroutine Job queries and
 * Compose wrappers, including a remember that survives saved-state restoration. An AppHelpers
 * instance acts as a Gson object constructor that yields a concurrent sorted map, a Retrofit
 * callback that ignores results and a Play services failure listener that only logs. isReachable
 * probes a host over TCP through socketPing. The class has no fields, so its instances and helpers
 * share no mutable state.
 */
package app.util


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import account.DeviceIdProvider
import app.net.interceptors.SessionManager
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.ObjectConstructor
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.UserVisibility
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Shared helpers for coroutines, Compose, the user profile and the app locale,
 * together with no-op implementations of several callback interfaces.
 *
 * Function [socketPing] checks if the device can connect to a specific host.
 */
class AppHelpers : ObjectConstructor<Any>, Callback<com.soltator.restmanager.jsonModels.MenuScanFull>, com.google.android.gms.tasks.OnFailureListener {

    companion object {
        /**
         * INSTANCE, DEFAULT and SHARED are three distinct objects; they differ only by reference
         * identity, because the class holds no state.
         */
        @JvmField
        val INSTANCE = AppHelpers()

        @JvmField
        val NONE_STATE: Any = "NONE"

        @JvmField
        val PENDING_STATE: Any = "PENDING"

        @JvmField
        val DEFAULT = AppHelpers()

        @JvmField
        val SHARED = AppHelpers()

        @JvmStatic
        fun setAppLocale(context: Context, locale: Locale) {
            // The JVM default changes on every call, even when the early return below skips the
            // Resources update.
            Locale.setDefault(locale)
            val resources = context.resources
            val config = resources.configuration
            if (config.locales[0] == locale) {
                return
            }
            // Copying keeps the live configuration untouched until updateConfiguration applies the
            // new one.
            val newConfig = Configuration(resources.configuration)
            // The requested locale first, followed by the system's default locales
            val all = LinkedHashSet<Locale>(1).also {
                it.add(locale)
                val defaults = LocaleList.getDefault()
                val size = defaults.size()
                it.addAll(ArrayList<Locale>(size).also { list ->
                    for (i in 0 until(size)) {
                        list.add(defaults[i])
                    }
                })
            }
            newConfig.setLocales(LocaleList(*all.toTypedArray()))
            // This affects only the Resources of the given context.
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }

        @JvmStatic
        fun buildProfileJson(context: Context, id: Long): JsonObject? {
            // Mode 0 is MODE_PRIVATE.
            val profileModified = context.getSharedPreferences("wine_list", 0).getBoolean("profile_modified", false)
            val preferences: SharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(CoreApplication.instance)
            var firstName = preferences.getString("pref_key_first_name", null)
            var lastName = preferences.getString("pref_key_last_name", null)
            val country = preferences.getString("pref_key_country", null)
            val alias = preferences.getString("pref_key_alias", null)
            val email = preferences.getString("prefs_email", null)
            val localeCode = SessionManager.getLocaleCode()
            // Empty or missing names fall back to the alternate stored keys before the
            // completeness check below.
            if (TextUtils.isEmpty(firstName)) {
                firstName = preferences.getString("facebook_user_name", null)
            }
            if (TextUtils.isEmpty(lastName)) { lastName = preferences.getString("facebook_user_lastname", null)
            }
            // && binds tighter than ||, so this reads (first, last and country all present) ||
            // !profileModified. An unmodified profile is always serialized even with blank fields;
            // null comes back only when it was modified and one of the three is empty.
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
                && !TextUtils.isEmpty(country) || !profileModified
            ) {
                val jsonObject = JsonObject()
                jsonObject.add("id", JsonPrimitive(id))
                // Gson's addProperty stores JsonNull for a null value, so missing names, alias,
                // email or bio still appear as keys.
                jsonObject.addProperty("first_name", firstName)
                jsonObject.addProperty("last_name", lastName)
                val jsonObject2 = JsonObject()
                jsonObject2.addProperty("country", country)
                val state = preferences.getString("pref_key_state", null)
                // State and zip become empty strings rather than JsonNull, unlike the other
                // optional fields.
                jsonObject2.addProperty("state", if (TextUtils.isEmpty(state)) "" else state)
                val zip = DeviceIdProvider.getZipCode()
                jsonObject2.addProperty("zip", if (!TextUtils.isEmpty(zip)) zip else "")
                jsonObject.add("address", jsonObject2)
                jsonObject.addProperty("alias", alias)
                jsonObject.addProperty("email", email)
                jsonObject.addProperty("language", localeCode)
                // The stored int indexes UserVisibility.values() and defaults to none's ordinal; a
                // stored value outside the enum's range throws ArrayIndexOutOfBoundsException.
                jsonObject.addProperty(
                    "visibility",
                    UserVisibility.values()[preferences.getInt(
                        "pref_key_activity_visibility",
                        UserVisibility.none.ordinal
                    )].toString()
                )
                jsonObject.add(
                    "fb_autofollow",
                    JsonPrimitive(preferences.getBoolean("prefs_fb_autofollow_friends", false))
                )
                jsonObject.addProperty("bio", preferences.getString("pref_key_bio", null))
                jsonObject.addProperty("website", preferences.getString("pref_key_website", null))
                return jsonObject
            }
            return null
        }

        /**
         * Checks whether any of the given prices is discounted by more than 5 percent.
         *
         * @param checkoutPriceBackendList The prices to check
         * @return Boolean [true] if it has a discount higher than 5 percent
         */
        @JvmStatic
        fun hasLargeDiscount(checkoutPriceBackendList: ArrayList<*>?): Boolean {
            if (checkoutPriceBackendList != null) {
                val iterator = checkoutPriceBackendList.iterator()
                while (iterator.hasNext()) {
                    // Every element must be a CheckoutPriceBackend or the cast throws
                    // ClassCastException; a null or empty list gives false.
                    val checkoutPriceBackend = iterator.next() as CheckoutPriceBackend
                    val discountFromPrice = checkoutPriceBackend.discount_from_price
                    // A null or zero original price is skipped before the division. The percentage
                    // is rounded to an Int: 20.0 down to 18.5 is 7.5 and rounds to 8, so true;
                    // 20.0 down to 19.0 is exactly 5, so false.
                    if (discountFromPrice != null && discountFromPrice > 0.0f && Math.round(((discountFromPrice - checkoutPriceBackend.amount) / discountFromPrice) * 100.0f) > 5) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun <T> mutableStateFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> {
            return kotlinx.coroutines.flow.MutableStateFlow(value)
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
            // Does nothing when the context carries no Job.
            context[Job]?.cancel(cause)
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun ensureJobActive(context: CoroutineContext) {
            val job = context[Job]
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        @Composable
        fun rememberFlingBehavior(): androidx.compose.foundation.gestures.FlingBehavior {
            // Returns the default fling from ScrollableDefaults for the current composition.
            return androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior()
        }

        @JvmStatic
        fun requireJob(context: CoroutineContext): Job {
            return context[Job]
                ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        @JvmStatic
        fun isJobActive(context: CoroutineContext): Boolean {
            val job = context[Job]
            // False both when no Job exists and when the Job is not active, for example a lazy job
            // not yet started, one cancelling, or one completed.
            return job != null && job.isActive
        }

        @JvmStatic
        @Composable
        fun rememberOverscrollEffect(): androidx.compose.foundation.OverscrollEffect? {
            return androidx.compose.foundation.rememberOverscrollEffect()
        }

        @JvmStatic
        @Composable
        fun rememberSaveable(
            vararg inputs: Any?,
            saver: androidx.compose.runtime.saveable.Saver<Any?, Any> = androidx.compose.runtime.saveable.autoSaver(),
            init: () -> Any?
        ): Any? {
            // The key comes from the call's position in the composition, written in base 36; a
            // hash of 1295 becomes "zz". Moving the call changes the key and loses the restored
            // value.
            val key = currentCompositeKeyHash.toString(36)
            val registry: androidx.compose.runtime.saveable.SaveableStateRegistry? = androidx.compose.runtime.saveable.LocalSaveableStateRegistry.current
            // The restored entry is consumed once; init runs only when nothing was restored or no
            // registry exists, and again whenever inputs change.
            val value = remember(*inputs) {
                var restored: Any? = null
                if (registry != null) {
                    val saved = registry.consumeRestored(key)
                    if (saved != null) {
                        restored = saver.restore(saved)
                    }
                }
                restored ?: init()
            }
            if (registry != null) {
                // Updated state lets the provider lambda read the latest saver and value without
                // registering again on each recomposition.
                val saverState = rememberUpdatedState(saver)
                val valueState = rememberUpdatedState(value)
                // The provider is registered under the key while the registry and key stay the
                // same. canBeSaved limits what the saver may emit, and unregistering on dispose
                // drops the entry from later saves.
                DisposableEffect(registry, key) { val entry = registry.registerProvider(key) { with(saverState.value) { androidx.compose.runtime.saveable.SaverScope { registry.canBeSaved(it) }.save(valueState.value) } }; onDispose { entry.unregister() } }
            }
            return value
        }

        @JvmStatic
        fun keyboardCapitalizationName(value: Int): String {
            // 0 to 3 map to names; any other value, negatives included, yields "Invalid".
            return when (value) {
                0 -> "None"
                1 -> "Characters"
                2 -> "Words"
                3 -> "Sentences"
                else -> "Invalid"
            }
        }
    }

    // Tries to open a TCP connection to the URI's host within 1.5 seconds
    private fun socketPing(uri: URI): Boolean {
        // URI.port is -1 when absent. Only http and https get the defaults 80 and 443; any other
        // scheme returns false without connecting.
        var port = uri.port
        val host = uri.host
        var flag = false
        if (port == -1) {
            // A URI lacking both a scheme and a port throws NullPointerException here.
            when (uri.scheme!!) {
                "http" -> port = 80
                "https" -> port = 443
                else -> return flag
            }
        }
        try {
            // use closes the socket right after connecting. An unresolvable host raises
            // UnknownHostException, an IOException, so the result is false. A null host makes
            // InetSocketAddress throw IllegalArgumentException, which is not caught.
            Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), 1500)
            }
            flag = true
        } catch (ex: IOException) {
        }
        return flag
    }

    fun isReachable(uri: URI): Boolean {
        // This blocks the calling thread for the DNS lookup plus up to 1.5 s of connect time.
        return socketPing(uri)
    }

    fun apply(input: Any?): Any? {
        // A minified library's own mapping (its types are not served): no public API reaches it.
        return input
    }

    override fun onFailure(exception: Exception) {
        // Only logs at error level; the failure is neither rethrown nor retried.
        Log.e("OptionalModuleUtils","Failed to request modules install request",exception)
    }

    override fun construct(): Any {
        // Each call gives a fresh empty map that keeps keys sorted, needs mutually comparable keys
        // and rejects null keys and values.
        return ConcurrentSkipListMap<Any, Any>()
    }

    // A library component factory and a measurement flag supplier: library-internal, no public
    // API reaches them.
    fun t(container: Any?): Any? = null

    fun zza(): Any? = null

    /**
     * These members do nothing; getters return null or 0L.
     */
    fun A(): Any? = null

    fun B(): List<*>? = null

    fun C(): List<*>? = null

    fun D(): Long = 0L

    fun E(value: Int) {}

    fun F(): Any? = null

    fun G(value: Long) {}

    fun H(): Any? = null

    fun I(item: Any?) {}

    fun J(): Long = 0L

    fun K(): Any? = null

    fun L(item: Any?, value: Long) {}

    fun M(): Long = 0L

    /**
     * Like the uppercase members above, these lowercase ones ignore their arguments, and the Long
     * getters return 0L.
     */
    fun a(item: Any?, value: Long) {}

    fun b(item: Any?): Long = 0L

    fun c(item: Any?) {}

    fun d() {}

    fun e(value: Long) {}

    fun f(item: Any?) {}

    fun g() {}

    fun h(): Long = 0L

    fun i(value: Int) {}

    fun j(item: Any?): Long = 0L

    fun k() {}

    fun l(): Long = 0L

    fun m() {}

    fun o(): Long = 0L

    /**
     * A failed menu-scan call is dropped without logging.
     */
    override fun onFailure(call: Call<com.soltator.restmanager.jsonModels.MenuScanFull>?, error: Throwable?) {}

    fun q(): Long = 0L

    fun s(item: Any?, value: Long) {}

    fun u(): Any? = null

    fun v(): Long = 0L

    /**
     * Returns 2 for any context, including null.
     */
    fun w(context: Context?): Int = 2

    fun x(item: Any?, value: Int?) {}

    fun y(value: Long) {}

    /**
     * Responses are ignored whether successful or not, and the body is never read.
     */
    override fun onResponse(call: Call<com.soltator.restmanager.jsonModels.MenuScanFull>?, response: Response<com.soltator.restmanager.jsonModels.MenuScanFull>?) {}
}
