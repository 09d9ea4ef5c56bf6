package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36

import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.verification.android.capture.ui.country.CountryAlternatives

/**
 * The options a capture step carries; each kind of step reads its own subclass.
 */
abstract class CaptureStepOptions

/**
 * A document step: the type, and either the country or its alternatives.
 */
class DocumentCaptureOptions(
    val documentType: DocumentType,
    val country: CountryCode?,
    val countryAlternatives: CountryAlternatives?,
    val documentFormat: DocumentFormat? = null,
    val genericDocTitle: String? = null,
    val genericDocPages: GenericDocPages? = null
) : CaptureStepOptions()

class FaceCaptureOptions(val withIntroScreen: Boolean) : CaptureStepOptions()

class LivenessCaptureOptions(val showIntroVideo: Boolean, val showConfirmationVideo: Boolean) : CaptureStepOptions()

class MotionCaptureOptions(
    val captureFallback: CaptureStep?,
    val audioEnabled: Boolean,
    val useTFLite: Boolean
) : CaptureStepOptions()
