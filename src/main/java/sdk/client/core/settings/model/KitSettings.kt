package sdk.client.core.settings.model

import com.client.messaging.effect.data.model.ConfigWrapper
import com.squareup.moshi.JsonClass

/** A channel's settings: its themes, its native messaging integration and the messaging backend's config. */
@JsonClass(generateAdapter = true)
data class KitSettings(
    val identifier: String?,
    val lightTheme: ThemeColors,
    val darkTheme: ThemeColors,
    val showLogo: Boolean?,
    val nativeMessaging: Integration,
    val remoteConfig: ConfigWrapper?,
)
