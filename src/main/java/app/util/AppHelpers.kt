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
import com.google.android.gms.internal.measurement.zznn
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
class AppHelpers : ServiceFactory, e9.c2_2, ObjectConstructor<Any>, Callback, qb.f_2, uk.b_2, com.google.android.gms.tasks.OnFailureListener, x5.b_2, yu.i_2 {

    /**
     * INSTANCE, DEFAULT and SHARED are three separate objects, not one shared reference.
     */
    companion object {
        @JvmField
        val INSTANCE = AppHelpers()

        @JvmField
        val NONE_STATE = nw.q_2("NONE")

        @JvmField
        val PENDING_STATE = nw.q_2("PENDING")

        @JvmField
        val DEFAULT = AppHelpers()

        @JvmField
        val SHARED = AppHelpers()

        @JvmStatic
        fun setAppLocale(context: Context, locale: Locale) {
            // The JVM default locale is set even when the early return below leaves the
            // configuration unchanged.
            Locale.setDefault(locale)
            val resources = context.resources
            val config = resources.configuration
            if (yv.k_2.i0(config) == locale) {
                return
            }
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
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }

        @JvmStatic
        fun buildProfileJson(context: Context, id: Long): JsonObject? {
            val profileModified = context.getSharedPreferences("wine_list", 0).getBoolean("profile_modified", false)
            val preferences: SharedPreferences = CoreApplication.instance.toast()
            var firstName = preferences.getString("pref_key_first_name", null)
            var lastName = preferences.getString("pref_key_last_name", null)
            val country = preferences.getString("pref_key_country", null)
            val alias = preferences.getString("pref_key_alias", null)
            val email = preferences.getString("prefs_email", null)
            val localeCode = SessionManager.getLocaleCode()
            // Empty or missing names fall back to the stored facebook_* values.
            if (TextUtils.isEmpty(firstName)) {
                firstName = preferences.getString("facebook_user_name", null)
            }
            if (TextUtils.isEmpty(lastName)) { lastName = preferences.getString("facebook_user_lastname", null)
            }
            // && binds tighter than ||, so JSON is built when first name, last name and country
            // are all non-empty, or whenever profile_modified is false.
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
                && !TextUtils.isEmpty(country) || !profileModified
            ) {
                val jsonObject = JsonObject()
                jsonObject.add("id", JsonPrimitive(id))
                jsonObject.addProperty("first_name", firstName)
                jsonObject.addProperty("last_name", lastName)
                val jsonObject2 = JsonObject()
                jsonObject2.addProperty("country", country)
                val state = preferences.getString("pref_key_state", null)
                // state and zip are sent as "" when empty, while alias, email, bio and website are
                // added as JSON null when absent.
                jsonObject2.addProperty("state", if (TextUtils.isEmpty(state)) "" else state)
                val zip = DeviceIdProvider.getZipCode()
                jsonObject2.addProperty("zip", if (!TextUtils.isEmpty(zip)) zip else "")
                jsonObject.add("address", jsonObject2)
                jsonObject.addProperty("alias", alias)
                jsonObject.addProperty("email", email)
                jsonObject.addProperty("language", localeCode)
                // The stored int is used as an index into UserVisibility.values(); a missing key
                // falls back to none.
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
                    // Every element must be a CheckoutPriceBackend, or the cast throws
                    // ClassCastException.
                    val checkoutPriceBackend = iterator.next() as CheckoutPriceBackend
                    val discountFromPrice = checkoutPriceBackend.discount_from_price
                    // A null or zero discount_from_price is skipped, which avoids dividing by
                    // zero. Example: discount_from_price 20.0 and amount 18.8 give 6 percent after
                    // rounding, so true; amount 19.0 gives 5, which is not above 5.
                    if (discountFromPrice != null && discountFromPrice > 0.0f && Math.round(((discountFromPrice - checkoutPriceBackend.amount) / discountFromPrice) * 100.0f) > 5) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun <T> mutableStateFlow(value: T): lw.e1_2<T> {
            // A null initial value is replaced with kb.a_2.s.
            return lw.e1_2(value ?: kb.a_2.s)
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
            // A context with no Job is left untouched.
            context[Job]?.cancel(cause)
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun ensureJobActive(context: CoroutineContext) {
            val job = context[Job]
            // No check is made when the context has no Job.
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        @Composable
        fun rememberFlingBehavior(): u.g_2 {
            val density = LocalDensity.current
            // The decay spec is rebuilt only when the density value changes.
            val decaySpec: s.t_2<Float> = remember(density.density) {
                s.u_2<Float>(r.l1_2(density))
            }
            return remember(decaySpec) { u.g_2(decaySpec) }
        }

        @JvmStatic
        fun requireJob(context: CoroutineContext): Job {
            return context[Job]
                ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        @JvmStatic
        fun isJobActive(context: CoroutineContext): Boolean {
            val job = context[Job]
            return job != null && job.isActive
        }

        @JvmStatic
        @Composable
        fun rememberOverscrollEffect(): t.g2_2 {
            val context = LocalContext.current
            val configuration: t.e2_2? = t.f2_2.a_6.current
            return remember(context, configuration) {
                if (configuration != null) {
                    t.a_2(context, configuration)
                } else {
                    t.b_2.a
                }
            }
        }

        @JvmStatic
        @Composable
        fun rememberSaveable(
            vararg inputs: Any?,
            saver: p0.o_2 = p0.n_2.a_6,
            init: () -> Any?
        ): Any? {
            // The composite key hash in base 36 identifies this call site in the registry.
            val key = currentCompositeKeyHash.toString(36)
            val registry: p0.i_2? = p0.l_2.a_6.current
            // Saved state is restored only when this block runs, on first composition or when
            // inputs change; otherwise init supplies the value.
            val value = remember(*inputs) {
                var restored: Any? = null
                if (registry != null) {
                    val saved = registry.d(key)
                    if (saved != null) {
                        restored = saver.b.invoke(saved)
                    }
                }
                restored ?: init()
            }
            if (registry != null) {
                // Passing state holders lets the registered entry read the latest saver and value
                // without restarting the effect, which restarts only when registry or key changes.
                val saverState = rememberUpdatedState(saver)
                val valueState = rememberUpdatedState(value)
                DisposableEffect(registry, key, p0.d_2(registry, key, saverState, valueState))
            }
            return value
        }

        @JvmStatic
        fun keyboardCapitalizationName(value: Int): String {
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
        var port = uri.port
        val host = uri.host
        var flag = false
        if (port == -1) {
            // Port -1 means the URI has no explicit port. A missing scheme then throws here, and
            // schemes other than http or https return false without connecting.
            when (uri.scheme!!) {
                "http" -> port = 80
                "https" -> port = 443
                else -> return flag
            }
        }
        try {
            // use closes the socket even when connect fails. The timeout is 1500 ms.
            Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), 1500)
            }
            flag = true
        } catch (ex: IOException) {
        }
        return flag
    }

    override fun isReachable(uri: URI): Boolean {
        return socketPing(uri)
    }

    override fun apply(input: Any?): Any {
        // input must be an rf.j_2; anything else throws ClassCastException.
        val source = input as rf.j_2
        return uf.k_2(source.b(), source.a())
    }

    override fun onFailure(exception: Exception) {
        // The failure is only logged, not rethrown.
        Log.e("OptionalModuleUtils","Failed to request modules install request",exception)
    }

    override fun construct(): Any {
        // Each call returns a new empty map. Without a comparator, its keys must be mutually
        // Comparable or inserts throw ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun t(container: qb.v_2): Any {
        return sd.b_2(container.e(sd.a_2::class.java))
    }

    override fun zza(): Any? {
        return zznn.zzn()
    }

    /**
     * These overrides do nothing; getters return null or 0L.
     */
    override fun A(): wu.h_2? = null

    override fun B(): List<*>? = null

    override fun C(): List<*>? = null

    override fun D(): Long = 0L

    override fun E(value: Int) {}

    override fun F(): wu.j_2? = null

    override fun G(value: Long) {}

    override fun H(): wu.k_2? = null

    override fun I(item: wu.i_2?) {}

    override fun J(): Long = 0L

    override fun K(): wu.e_2? = null

    override fun L(item: wu.l_2?, value: Long) {}

    override fun M(): Long = 0L

    override fun a(item: wu.i_2?, value: Long) {}

    override fun b(item: wu.b_2?): Long = 0L

    override fun c(item: xu.e_2?) {}

    override fun d() {}

    override fun e(value: Long) {}

    override fun f(item: wu.f_2?) {}

    override fun g() {}

    override fun h(): Long = 0L

    override fun i(value: Int) {}

    override fun j(item: wu.f_2?): Long = 0L

    override fun k() {}

    override fun l(): Long = 0L

    override fun m() {}

    override fun o(): Long = 0L

    override fun onFailure(call: Call?, error: Throwable?) {}

    override fun q(): Long = 0L

    override fun s(item: wu.l_2?, value: Long) {}

    override fun u(): wu.d_2? = null

    override fun v(): Long = 0L

    override fun w(context: Context?): Int = 2

    override fun x(item: wu.l_2?, value: Int?) {}

    override fun y(value: Long) {}

    override fun onResponse(call: Call?, response: Response?) {}
}
