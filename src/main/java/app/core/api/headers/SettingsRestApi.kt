package app.core.api.headers

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import sdk.client.core.settings.model.SettingsEnvelope

/**
 * REST API for the settings service.
 */
internal interface SettingsRestApi {

    /**
     * Get the settings.
     *
     * @param settingsUrl settings URL
     * @return [SettingsEnvelope] from the response body
     */
    @GET
    @Headers("X-Zendesk-Api-Version:2021-01-01")
    suspend fun getSettings(@Url settingsUrl: String): SettingsEnvelope
}
