/*
 * Reports default-network changes to NetworkLiveData: available posts true and lost posts false.
 * postValue lets this run off the main thread.
 */
package app.campaign2

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(private val connectivityManager: NetworkLiveData) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        network.toString()
        connectivityManager.postValue(true)
    }

    override fun onLost(network: Network) {
        connectivityManager.postValue(false)
        network.toString()
    }
}
