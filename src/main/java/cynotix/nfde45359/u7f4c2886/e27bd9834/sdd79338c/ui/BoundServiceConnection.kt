package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Service connection that takes no action on connect or disconnect.
 */
class BoundServiceConnection : ServiceConnection {
    /**
     * Keeping the binding open is its only effect, since the binder is never stored or used.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) = Unit
    override fun onServiceDisconnected(name: ComponentName) = Unit
}
