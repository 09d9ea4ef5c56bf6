package com.example.android.sdk.core.ui.consent

import app.core.network.auth.token.TokenProvider
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi
import app.sdk.core.presentation.flow.ui.consent.data.ConsentItem
import app.sdk.core.presentation.flow.ui.consent.data.ConsentRequest
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The applicant's consents, as the consent API keeps them for the applicant the SDK token names:
 * the page lists the consents asked for, and accepting or rejecting changes all of them.
 */
internal class UserConsentRepository(
    private val userConsentApi: ApplicantConsentApi,
    private val tokenProvider: TokenProvider,
) {

    private val applicantId: String
        get() = (tokenProvider.provideToken() as SdkToken).applicantUuid

    /** The consents the applicant is asked for, one a line. */
    fun getUserConsentPage(): Single<String> =
        userConsentApi.getConsents(applicantId).map { consents -> consents.joinToString("\n") { it.name } }

    fun grantUserConsent(): Completable = changeConsents(isGranted = true)

    fun revokeConsent(): Completable = changeConsents(isGranted = false)

    private fun changeConsents(isGranted: Boolean): Completable =
        userConsentApi.getConsents(applicantId).flatMapCompletable { consents: List<ConsentItem> ->
            userConsentApi.changeApplicantConsents(applicantId, consents.map { ConsentRequest(it.name, isGranted) })
        }
}
