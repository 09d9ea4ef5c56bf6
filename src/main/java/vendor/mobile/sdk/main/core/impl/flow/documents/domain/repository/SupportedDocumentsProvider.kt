/*
 * Declares the lookups that return every supported document and each country code's native name.
 */
package vendor.mobile.sdk.main.core.impl.flow.documents.domain.repository

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import vendor.mobile.sdk.main.core.shared.ui.payload.SupportedDocument

@TrackingMarker
internal interface SupportedDocumentsProvider {
    fun allSupportedDocuments(): List<SupportedDocument>
    fun getSupportedCountriesNativeNames(): Map<String, String>
}
