package app.config

import android.Manifest
import android.content.Context
import app.broadcast.Logger2
import java.lang.reflect.Method

/** Where [PushTokenRegistrar] puts the push token the device got. */
fun interface RegistrationDataProvider {
    fun storeToken(token: String)
}

/** The device's push token, kept per API key; [UserProfile] sends it with the user's data. */
class PushTokenStore(context: Context, apiKey: String) : RegistrationDataProvider, PushRegistrationProvider {
    private val prefs = context.getSharedPreferences("engagement.push.$apiKey", Context.MODE_PRIVATE)

    override fun storeToken(token: String) = prefs.edit().putString(TOKEN, token).apply()

    override fun getPushToken(): String? = prefs.getString(TOKEN, null)

    private companion object {
        const val TOKEN = "push_token"
    }
}

/** Whether class [className] has a method [methodName] taking [parameterTypes]. */
internal fun hasMethod(className: String, methodName: String, vararg parameterTypes: Class<*>): Boolean = try {
    Class.forName(className).getMethod(methodName, *parameterTypes)
    true
} catch (e: Exception) {
    false
}

internal fun findMethod(type: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? = try {
    type.getMethod(methodName, *parameterTypes)
} catch (e: Exception) {
    Logger2.log(type, Logger2.LogLevel.W, e) { methodName }
    null
}

/** The method [methodName] without parameters of class [className], for a static call. */
internal fun findStaticMethod(className: String, methodName: String): Method? = try {
    findMethod(Class.forName(className), methodName)
} catch (e: Exception) {
    null
}

internal fun invokeMethod(target: Any?, method: Method, vararg args: Any?): Any? = method.invoke(target, *args)

/** Whether the app may reach the push service (it needs the internet). */
internal fun hasPermissions(context: Context): Boolean =
    sdk.core.broadcast.PermissionUtils.hasPermission(context, Manifest.permission.INTERNET)
