/*
 * Turns a channel key into settings. The key is decoded into a config that holds the settings URL,
 * and a client is built for that URL with an on-disk cache under the app's cache directory. The
 * settings are then fetched on the IO dispatcher. Every outcome comes back as a Result2 instead of
 * a thrown exception, and JSON failures are logged apart from other failures.
 */
package app.core.api.headers

import android.content.Context
import android.os.Build
import android.util.Base64
import app.crypto.StringLookup
import chat.core.ChannelKey
import support.android.SdkResult as Result2
import sdk.logging.Logger as Logger2
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import sdk.client.core.settings.model.KitSettings
import support.android.internal.KitException
import support.android.internal.SettingsResponse
import java.io.File

/**
 * Fetches settings from the settings URL carried in the channel key.
 */
internal object SettingsFetcher {
    private val ZENDESK_ANDROID_DIR_NAME = StringLookup.lookupSecureString("24000")
    private val moshi: Moshi = Moshi.Builder()
        .build()

    internal suspend fun fetchSettings(
        context: Context,
        credentials: ChannelKey
    ): Result2<KitSettings, Throwable> {
        val tag = StringLookup.lookupSecureString("24003")

        // A key that cannot be decoded fails at once with NotInitializedError, before any client
        // or network work is done.
        val settingsConfig = credentials.decodeSettingsConfig(moshi)
            ?: return Result2.Failure(KitException.NotInitializedError)

        val settingsUrl = settingsConfig.settingsUrl
        // Falls back to a looked-up string if the platform reports no release name.
        val osVersion = Build.VERSION.RELEASE ?: StringLookup.lookupSecureString("24005")
        val cacheDir = File(context.cacheDir, StringLookup.lookupSecureString("24006"))
        val client = SettingsClientFactory.create(
            settingsUrl = settingsUrl,
            versionName = StringLookup.lookupSecureString("24007"),
            osVersion = osVersion,
            cacheDir = cacheDir
        )

        return try {
            with(client) {
                val kitSettings = withContext(Dispatchers.IO) {
                    getSettings()
                }
                Result2.Success(kitSettings)
            }
        } catch (e: JsonDataException) {
            Logger2.e(
                tag = tag,
                message = StringLookup.lookupSecureString("24009"),
                throwable = e
            )
            Result2.Failure(KitException.WrappedError(e))
        } catch (e: Throwable) {
            Logger2.e(
                tag = tag,
                message = StringLookup.lookupSecureString("24008"),
                throwable = e
            )

            // An HTTP 404 from the settings endpoint is reported as TimeoutError; every other
            // failure is wrapped unchanged.
            if (e is HttpException && e.code() == 404) {
                Result2.Failure(KitException.TimeoutError)
            } else {
                Result2.Failure(KitException.WrappedError(e))
            }
        }
    }

    // The channel key is Base64-encoded JSON; any decoding failure yields null.
    private fun ChannelKey.decodeSettingsConfig(moshi: Moshi): SettingsResponse? {
        return runCatching {
            val configuration = Base64.decode(this.channelKey, Base64.DEFAULT)
            val jsonConfiguration = String(configuration, Charsets.UTF_8)
            // fromJson can also return null, for a JSON body of null, which likewise makes the
            // result null.
            moshi
                .adapter(SettingsResponse::class.java)
                .fromJson(jsonConfiguration)
        }.getOrNull()
    }
}
