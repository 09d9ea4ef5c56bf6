package app.broadcast

import android.content.Context

/** Names the engagement SDK's per-user, per-API-key storage. */
object IdentityUtils {

    /**
     * The suffix added to a storage file name so that each user id and API key pair gets its own
     * file: the user id as a hex hash (a user id may hold characters a file name can't) and the API key.
     * An anonymous user (null id) and a null key add nothing for their part.
     */
    @JvmStatic
    fun scopeKey(context: Context, userId: String?, apiKey: String?): String {
        val userPart = if (userId == null) "" else "." + Integer.toHexString(userId.hashCode())
        val keyPart = if (apiKey.isNullOrEmpty()) "" else ".$apiKey"
        return userPart + keyPart
    }

    @JvmStatic
    fun buildScope(context: Context, userId: String?, apiKey: String?): String = scopeKey(context, userId, apiKey)

    @JvmStatic
    fun getCacheFileSuffix(context: Context, userId: String?, apiKey: String?): String = scopeKey(context, userId, apiKey)

    @JvmStatic
    fun getPrefsSuffix(context: Context, userId: String?, apiKey: String?): String = scopeKey(context, userId, apiKey)

    @JvmStatic
    fun resolveUserKey(context: Context, userId: String?, apiKey: String?): String = scopeKey(context, userId, apiKey)

    @JvmStatic
    fun buildStorageSuffix(context: Context, userId: String?, apiKey: String?): String = scopeKey(context, userId, apiKey)

    /** Hands a user id that is set (not null or blank) to [onCustomId]. */
    @JvmStatic
    fun resolveCustomId(userId: String?, onCustomId: (String) -> Unit) {
        if (!userId.isNullOrBlank()) onCustomId(userId)
    }
}
