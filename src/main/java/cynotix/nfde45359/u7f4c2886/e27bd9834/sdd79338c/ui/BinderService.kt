/*
 * Each bind returns a new empty Binder, and START_STICKY lets the system recreate the started
 * service after it is killed.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

public class BinderService : Service() {
    override fun onBind(intent: Intent): IBinder = Binder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
