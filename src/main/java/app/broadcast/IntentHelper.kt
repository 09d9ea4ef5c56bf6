package app.broadcast

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.crypto.StringLookup
import app.device.ui.BroadcastDispatcher
import kotlin.LazyThreadSafetyMode
import java.util.Random

object IntentHelper {
    private const val REQUEST_CODE_MIN = 100000
    private const val REQUEST_CODE_MAX = 1073741823
    private val random by lazy(LazyThreadSafetyMode.NONE) { Random() }

    // Sends a copy of the intent explicitly to every receiver that matches it
    @JvmStatic
    fun sendExplicitBroadcast(context: Context, intent: Intent) {
        val queryFlags = 0
        // From API 33 the query takes ResolveInfoFlags; older levels take a plain int.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) PackageManager.ResolveInfoFlags.of(queryFlags.toLong()) else queryFlags
        @Suppress("DEPRECATION")
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.packageManager.queryBroadcastReceivers(intent, flags as PackageManager.ResolveInfoFlags) else context.packageManager.queryBroadcastReceivers(intent, flags as Int)

        for (info in list) {
            // Each receiver gets its own copy, so setting the component leaves the caller's intent
            // unchanged.
            val broadcast = Intent(intent)
            val component = ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)
            broadcast.component = component
            BroadcastDispatcher.sendBroadcast(context, broadcast)
            Logger.v(this, Logger.Level.V, messageSupplier = { "${StringLookup.lookup("5138")}$component${StringLookup.lookup("5139")}$broadcast" })
        }
    }

    @JvmStatic
    fun getRequestCode(): Int {
        // nextInt(MAX) yields 0..MAX-1, so codes span 100000..1073841822, well below
        // Int.MAX_VALUE.
        val code = random.nextInt(REQUEST_CODE_MAX) + REQUEST_CODE_MIN

        return code
    }

    @JvmStatic
    fun getMutableFlag(): Int {
        // FLAG_MUTABLE exists only from API 31; earlier levels pass 0, the default.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }

        return flag
    }

    @JvmStatic
    fun getImmutableFlag(): Int {
        val flag = PendingIntent.FLAG_IMMUTABLE

        return flag
    }
}
