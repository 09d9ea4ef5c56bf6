package sdk.core.capture.flow.document.model

import java.io.Serializable
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.FaceCaptureVariant

/**
 * Serializable only works if FaceCaptureVariant is serializable too. Otherwise writing this throws at
 * runtime.
 */
data class FaceData(
    val id: String,
    val variant: FaceCaptureVariant
) : Serializable {
}
