/*
 * Base type for builders that each produce a configured CaptureStep.
 */
package com.quanenix.android.sdk.core.ui.capture.injection.builder

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep

abstract class StepBuilder {

    abstract fun build(): CaptureStep
}
