package com.sdk.android.client.core.internal.tracking.analytics

import android.os.ResultReceiver
import org.robolectric.RuntimeEnvironment
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.DeviceMetadataProvider
import com.app.sdk.flow.base.util.PreferencesStore
import com.app.sdk.flow.base.util.TimeProvider
import com.company.android.sdk.core.internal.analytics.inhouse.InhouseEventTracker
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.sdk.android.client.core.internal.tracking.analytics.cache.EventCache
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiErrorParser
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import sdk.core.internal.fingerprint.device.signals.SignalExtractor
import sdk.core.internal.fingerprint.device.signals.SignalFactory
import server.IdentityApiServer
import java.util.Base64

/** The in-house analytics chain as the SDK's module builds it, against the API at [baseUrl] (work runs in place). */
internal class AnalyticsFixture(baseUrl: String) {
    val token: SdkToken = SdkToken(
        "e30." + Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"uuid":"u1","urls":{"baseUrl":"$baseUrl"}}""".toByteArray()) + ".c2ln"
    )
    val fetcher: ApiFetcher =
        ApiFetcher.create(OkHttpClient(), TokenHolder(token), baseUrl, null, false, "1", null, null, null, jsonParser)
    val clock = Clock()
    val uuids = PreferencesStore(Storage(RuntimeEnvironment.getApplication(), jsonParser))
    val config: SdkConfig = SdkConfig.builder(RuntimeEnvironment.getApplication()).withSdkToken(token.tokenValue).build()
    val mapper = AnalyticsMapper(clock, uuids, config, ApplicantInfoExtractor(jsonParser), DeviceMetadataProvider(SignalExtractor(SignalFactory(uuids))))
    val errorHandler = ErrorHandler(ApiErrorParser.newInstance())
    val eventCache = EventCache()

    init {
        // Flows that other tests started also send their events to the API replacement
        IdentityApiServer.analyticsEvents.clear()
    }

    /** The remote config as the API's capture configuration sets it (in-house analytics on). */
    val remoteConfig = RemoteConfig().apply { updateFromSdkConfiguration(IdentityApiServer.configuration) }

    private val inPlace = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }

    fun store(publicEventMapper: PublicEventMapper, listener: ResultReceiver?, repository: EventTracker = inhouse()) =
        InhouseEventTracker(repository, inPlace, eventCache, remoteConfig, publicEventMapper, listener)

    class Clock : TimeProvider {
        var now = 1_000L
        override fun getCurrentTimestamp() = now
        override fun getCurrentTimeIsoFormat() = "t$now"
    }

    fun inhouse() = AnalyticsTracker(fetcher.api(AnalyticsApi::class.java), mapper, errorHandler)
}
