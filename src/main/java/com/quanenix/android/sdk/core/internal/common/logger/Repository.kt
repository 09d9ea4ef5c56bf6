package com.quanenix.android.sdk.core.internal.common.logger

import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.PreferencesStore
import com.company.android.sdk.core.internal.analytics.inhouse.SdkInfo
import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler
import com.sdk.core.internal.analytics.logging.remote.api.logger.AnalyticsEvent
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogRequest
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogService
import com.sdk.core.internal.analytics.logging.remote.api.logger.SdkInfo as SourceMetadata
import com.sdk.core.internal.analytics.logging.remote.api.logger.StepsRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

/** Sends the remote logger's entries to the logger endpoint, each as an event of its level with its labels and data. */
internal class Repository(
    private val logService: LogService,
    private val errorHandler: ErrorHandler,
    private val uuidProvider: PreferencesStore,
    private val onfidoConfig: SdkConfig,
) {
    private val sessionUuid = UUID.randomUUID().toString()
    private val sdkInfo = SdkInfo()

    fun send(logs: List<LogEntry>): Completable =
        Single.fromCallable { LogRequest(logs.map(::toEvent)) }
            .flatMap { logService.log(it) }
            .ignoreElement()
            .compose(errorHandler.handleError())

    private fun toEvent(log: LogEntry) = AnalyticsEvent(
        event = log.level,
        eventUuid = UUID.randomUUID().toString(),
        eventTime = log.time,
        applicantUuid = null,
        anonymousUuid = uuidProvider.getPersistedUuid(),
        clientUuid = null,
        sessionUuid = sessionUuid,
        properties = log.metadata.mapValues { JsonPrimitive(it.value) } + (LABELS to JsonArray(log.labels.map(::JsonPrimitive))),
        sourceMetadata = SourceMetadata(sdkInfo.sdkName, sdkInfo.sdkVersion, null),
        sdkConfig = StepsRequest("", onfidoConfig.token.tokenValue, emptyList()),
    )

    private companion object {
        const val LABELS = "labels"
    }
}
