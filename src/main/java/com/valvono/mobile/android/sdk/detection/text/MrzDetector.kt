package com.valvono.mobile.android.sdk.detection.text

import io.reactivex.rxjava3.core.Single
import com.sdk.api.capture.validation.model.TextValidator
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

/** Tells whether the text read from a frame passes the validator. */
interface MrzDetector {
    fun detect(frame: CameraFrame, validator: TextValidator): Single<Boolean>
}
