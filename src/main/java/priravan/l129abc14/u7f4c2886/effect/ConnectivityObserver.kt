/*
 * Turns Android network callbacks into dispatched connection-status actions. startObserving stores
 * the dispatcher and registers this callback for networks with internet capability. After that,
 * onAvailable and onLost each launch a coroutine in the given scope that dispatches CONNECTED or
 * DISCONNECTED.
 */
package priravan.l129abc14.u7f4c2886.effect

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import core.domain.errors.ConnectionState

class ConnectivityObserver(
    private val connectivityManager: ConnectivityManager?,
    private val coroutineScope: CoroutineScope
) : ConnectivityManager.NetworkCallback() {
    
    /**
     * startObserving replaces this before registering the callback, so registered callbacks
     * dispatch through the supplied dispatcher.
     */
    var actionDispatcher: ActionDispatcher = NoOpActionDispatcher()
    
    override fun onAvailable(network: Network) {
        coroutineScope.launch {
            actionDispatcher.dispatch<Unit>(Action2.ConnectionStatusChanged(ConnectionState.CONNECTED))
        }
    }
    
    override fun onLost(network: Network) {
        coroutineScope.launch {
            actionDispatcher.dispatch<Unit>(Action2.ConnectionStatusChanged(ConnectionState.DISCONNECTED))
        }
    }
    
    fun startObserving(actionDispatcher: ActionDispatcher) {
        this.actionDispatcher = actionDispatcher
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // With a null manager nothing is registered, so no status actions are ever dispatched.
        connectivityManager?.registerNetworkCallback(networkRequest, this)
    }
}
