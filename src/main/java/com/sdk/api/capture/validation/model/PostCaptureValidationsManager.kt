package com.sdk.api.capture.validation.model

import io.reactivex.rxjava3.core.Single
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

/** Runs the document checks on a picture once it is taken. */
interface PostCaptureValidationsManager {
    fun validate(
        frame: CameraFrame,
        documentType: DocumentType,
        countryCode: CountryCode?,
        documentSide: DocumentSide
    ): Single<ProcessingResults>
}
