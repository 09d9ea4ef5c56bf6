package sdk.core.broadcast

import android.content.Context
import android.content.pm.PackageManager

object PermissionUtils {
    /** Whether the app holds [permission]. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
