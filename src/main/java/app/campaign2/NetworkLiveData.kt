package app.campaign2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

/**
 * Emits true when a default network becomes available and false when it is lost.
 */
class NetworkLiveData(context: Context) : LiveData<Boolean>() {

    companion object {
        internal const val defaultFlag = 0
    }

    private var connectivityManager: ConnectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    /** The connectivity manager, for callers that check the active network themselves. */
    @JvmField val manager: ConnectivityManager = connectivityManager

    private val networkCallback by lazy {
        NetworkStateCallback(this)
    }

    // Widened so the network callback can publish connectivity changes.
    public override fun postValue(value: Boolean?) {
        super.postValue(value)
    }

    override fun onActive() {
        super.onActive()
        // Registers only while observed; the lazy callback is one instance, so onInactive can
        // unregister it.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
