/*
 * Maps interfaces used by the capture code to concrete classes for Dagger, so any constructor that
 * asks for the interface receives the named implementation. The module is abstract and holds only
 * @Binds methods, so it builds nothing itself; Dagger must be able to construct each
 * implementation on its own.
 */
package com.app.mobile.sdk.capture.core.di

import com.app.mobile.sdk.capture.internal.documentanalysis.DocumentProcessingFailureAnalyzer
import com.app.mobile.sdk.capture.internal.documentanalysis.DocumentProcessingFailureAnalyzerImpl
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter
import com.app.sdk.flow.base.util.SystemClock
import com.app.sdk.flow.base.util.TimeProvider
import com.app.mobile.sdk.shared.internal.shared.workflow.documents.WorkflowSupportedDocumentsRepository
import com.app.mobile.sdk.shared.internal.shared.workflow.documents.WorkflowSupportedDocumentsStore
import com.quanenix.android.sdk.core.internal.common.logger.LogBuffer
import com.quanenix.android.sdk.core.internal.common.logger.LogStore
import dagger.Binds
import dagger.Module

@Module
internal abstract class BindingsModule {

    /**
     * Code that injects TimeProvider gets SystemClock, so swapping the time source for tests means
     * replacing this one binding.
     */
    @Binds
    abstract fun bindsTimeProvider(timeProvider: SystemClock): TimeProvider

    @Binds
    abstract fun bindsDocumentProcessingResultsFailureAnalyzer(
        documentProcessingFailureAnalyzerImpl: DocumentProcessingFailureAnalyzerImpl
    ): DocumentProcessingFailureAnalyzer

    @Binds
    abstract fun bindsLoggerCachingSourceData(
        loggerCachingSourceDataAnalyzerImpl: LogBuffer
    ): LogStore

    @Binds
    abstract fun bindsOnfidoPresenterFactory(
        presenterFactoryProvider: FlowPresenter.PresenterFactoryComponent
    ): FlowPresenter.PresenterFactory

    @Binds
    abstract fun bindsWorkflowSupportedDocumentsStore(
        supportedDocumentsRepository: WorkflowSupportedDocumentsRepository
    ): WorkflowSupportedDocumentsStore


}
