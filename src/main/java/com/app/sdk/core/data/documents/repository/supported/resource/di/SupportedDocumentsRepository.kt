/*
 * Loads the supported-document list and a map of country codes to native names from bundled JSON
 * resources, each decoded only when first asked for and then kept in a field. The document JSON is
 * decoded into a DTO and turned into SupportedDocument values by documentMapper. Every country or
 * document-type query goes through allSupportedDocuments, so all answers come from the same cached
 * list, whether the class is used as SupportedDocumentsProvider or as DocumentsByCountry.
 */
package com.app.sdk.core.data.documents.repository.supported.resource.di

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.dallavex.sdk.core.document.feature.capture.config.supported.model.SupportedDocuments as SupportedDocumentsDto
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ResourceReader
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository as DocumentsByCountry
import io.reactivex.rxjava3.core.Completable
import vendor.mobile.sdk.main.core.impl.flow.documents.domain.repository.SupportedDocumentsProvider
import vendor.mobile.sdk.main.core.shared.ui.payload.SupportedDocument

internal open class SupportedDocumentsRepository(
    private val resourceReader: ResourceReader,
    private val jsonParser: Json,
    private val documentMapper: DocumentMapper
) : SupportedDocumentsProvider, DocumentsByCountry {
    /**
     * An empty map or list here means "not loaded yet", so a resource that decodes to nothing is
     * read and parsed again on every call.
     */
    private var countryCodeNativeNameMap = emptyMap<String, String>()
    private var supportedDocuments = emptyList<SupportedDocument>()

    override fun allSupportedDocuments(): List<SupportedDocument> {
        if (supportedDocuments.isEmpty()) {
            val jsonString = resourceReader.read(R.raw.onfido_supported_documents)
            val dto = jsonParser.decodeFromString<SupportedDocumentsDto>(jsonString)
            // The mapped result replaces the field, so later calls return this same list without
            // touching the resource or parser.
            supportedDocuments = documentMapper.mapSupportedDocuments(dto)
        }
        return supportedDocuments
    }

    override fun getSupportedCountriesNativeNames(): Map<String, String> {
        if (countryCodeNativeNameMap.isEmpty()) {
            val jsonString = resourceReader.read(R.raw.onfido_country_code_native_name_map)
            // The decode target, Map<String, String>, is inferred from the field's type, so the
            // JSON must be a flat object with string values.
            countryCodeNativeNameMap = jsonParser.decodeFromString(jsonString)
        }
        return countryCodeNativeNameMap
    }

    /** The bundled list is read on first use; reading it can't fail for want of a network. */
    override fun fetchSupportedDocuments(): Completable = Completable.fromAction { allSupportedDocuments() }

    /**
     * distinct keeps the first appearance of each code, so documents for countries A, A, B give
     * [A, B].
     */
    override fun getSupportedCountries(): List<CountryCode> =
        allSupportedDocuments().map { it.countryCode }.distinct()

    /**
     * Several documents of one type in a country count once, so two passports and one licence for
     * A give two types.
     */
    override fun getSupportedDocuments(countryCode: CountryCode): List<DocumentType> =
        allSupportedDocuments().filter { it.countryCode == countryCode }.map { it.documentType }.distinct()
}
