package app.core.api.headers

import sdk.client.core.settings.model.KitSettings

/** Fetches a channel's settings from its settings URL. */
internal class SettingsRestClient(private val api: SettingsRestApi, private val settingsUrl: String) {
    suspend fun getSettings(): KitSettings = api.getSettings(settingsUrl).settings
}
