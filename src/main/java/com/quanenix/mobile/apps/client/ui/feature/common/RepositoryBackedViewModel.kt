package com.quanenix.mobile.apps.client.ui.feature.common

import androidx.lifecycle.ViewModel
import app.feature.data.remote.model.ApplicantDocument
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.Repository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.SupportedCountry
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import io.reactivex.rxjava3.core.Single

/** The PoA step's data: the countries the API takes proof of address from, and the upload of the chosen document. */
internal class RepositoryBackedViewModel(
    private val repository: Repository,
) : ViewModel() {

    fun getSupportedCountries(): Single<List<SupportedCountry>> = repository.getPoaSupportedCountries()

    fun uploadDocument(uploadParams: DocumentUploader.PoaUploadParams): Single<ApplicantDocument> =
        repository.uploadPoaDocument(uploadParams)
}
