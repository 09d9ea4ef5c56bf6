package support.android.messaging.model

import android.graphics.Color
import sdk.client.core.settings.model.Integration
import sdk.client.core.settings.model.ThemeColors

/** A theme's colours as Android colour ints. */
data class MessagingTheme(val primaryColor: Int, val messageColor: Int, val actionColor: Int)

/** What the messaging screens show: the integration's title, description and logo, and the two themes. */
data class MessagingSettings(
    val integrationId: String?,
    val title: String?,
    val description: String?,
    val logoUrl: String?,
    val lightTheme: MessagingTheme,
    val darkTheme: MessagingTheme,
)

/** A settings theme to colour ints. */
object ThemeConverter {
    fun convert(colors: ThemeColors) = MessagingTheme(
        Color.parseColor(colors.primaryColor),
        Color.parseColor(colors.messageColor),
        Color.parseColor(colors.actionColor),
    )
}

/** The messaging settings of an integration and its themes. */
object IntegrationResolver {
    fun resolve(settings: Integration, lightTheme: MessagingTheme, darkTheme: MessagingTheme) = MessagingSettings(
        settings.integrationId, settings.title, settings.description, settings.logoUrl, lightTheme, darkTheme,
    )
}
