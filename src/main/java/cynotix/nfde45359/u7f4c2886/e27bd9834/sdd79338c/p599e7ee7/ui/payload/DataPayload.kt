/*
 * Serializable data class wrapping a list of CountryDocumentInfo entries, encoded under the
 * property name data.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import kotlinx.serialization.Serializable

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@Serializable
@TrackingMarker
data class DataPayload(val data: List<CountryDocumentInfo>) {
    companion object
}
