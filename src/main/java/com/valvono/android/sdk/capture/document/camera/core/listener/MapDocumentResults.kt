package com.valvono.android.sdk.capture.document.camera.core.listener

import com.example.android.sdk.core.document.analysis.impl.service.DocumentResultsMapper
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import io.reactivex.rxjava3.functions.Function

/** The checks of a frame as the document capture's public analysis result. */
internal class MapDocumentResults(private val documentResultsMapper: DocumentResultsMapper) : Function<ProcessingResults, AnalysisResult> {
    override fun apply(results: ProcessingResults): AnalysisResult = documentResultsMapper.map(results)
}
