package com.app.mobile.sdk.capture.core.di

import android.content.Context
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.core.network.auth.token.TokenProvider
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.SdkConfig
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import kotlinx.serialization.json.Json

/**
 * The SDK's object graph as its screens see it (DaggerSdkComponent builds it). Members are added as
 * the screens that ask for them come into the build.
 */
abstract class AppComponent {
    abstract fun applicationContext(): Context

    /** The flow the host started, or null when the graph was built without one. */
    abstract fun flowConfig(): CoreComponent?

    abstract fun getJsonParser(): Json

    abstract fun schedulersProvider(): SchedulerProvider

    abstract fun onfidoFetcher(): ApiFetcher

    abstract fun onfidoConfig(): SdkConfig

    abstract fun onfidoTokenProvider(): TokenProvider

    abstract fun workflowSupportedDocumentsStore(): WorkflowSupportedDocumentsStore
}
