/*
 * Provides an MrzDetector that reports every frame as valid without examining it.
 */
package com.valvono.mobile.android.sdk.detection.text

import io.reactivex.rxjava3.core.Single
import com.sdk.api.capture.validation.model.TextValidator
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

/** Accepts every frame. */
class AlwaysValidDetector : MrzDetector {
    /**
     * The frame and validator are ignored, and the Single succeeds at once with true.
     */
    override fun detect(frame: CameraFrame, validator: TextValidator): Single<Boolean> = Single.just(true)
}
