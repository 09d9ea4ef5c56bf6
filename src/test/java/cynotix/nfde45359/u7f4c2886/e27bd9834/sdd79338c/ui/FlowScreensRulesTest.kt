package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import app.feature.data.remote.model.PoaDocumentType
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi
import app.sdk.core.presentation.flow.ui.consent.data.ConsentItem
import app.sdk.verification.document.model.details.DefaultStore
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.DocumentType
import com.example.android.sdk.core.ui.consent.UserConsentRepository
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.SupportedCountry
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.IdentityApiServer
import server.LocalServers
import java.util.Base64

/** The rules the selection, proof-of-address and consent screens rest on, against the identity API replacement. */
class FlowScreensRulesTest {
    private val server: MockWebServer = LocalServers.start(0)
    private val applicant = "applicant-" + System.nanoTime()
    private val fetcher = TokenHolder(SdkToken(sessionToken())).let {
        ApiFetcher.create(OkHttpClient(), it, it.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
    }

    @After
    fun stop() = server.shutdown()

    private fun sessionToken(): String {
        val payload = """{"uuid":"u1","urls":{"baseUrl":"${server.url("/")}"},"payload":{"applicantId":"$applicant"}}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
    }

    @Test
    fun documentsWithABackSideAskForIt() {
        val store = DefaultStore()
        assertFalse(store.requiresBackSide(DocumentType.PASSPORT, null))
        assertTrue(listOf(DocumentType.NATIONAL_IDENTITY_CARD, DocumentType.DRIVING_LICENCE, DocumentType.RESIDENCE_PERMIT)
            .all { store.requiresBackSide(it, null) })
        assertTrue(store.requiresBackSide(DocumentType.GENERIC, GenericDocPages.FRONT_AND_BACK))
        assertFalse(store.requiresBackSide(DocumentType.GENERIC, null))
    }

    @Test
    fun poaCountriesComeWithTheirDocumentTypes() {
        IdentityApiServer.poaSupportedCountries.clear()
        IdentityApiServer.poaSupportedCountries += SupportedCountry("GBR", "GB", "United Kingdom", PoaDocumentType.values().toList())
        IdentityApiServer.poaSupportedCountries += SupportedCountry("FRA", "FR", "France", listOf(PoaDocumentType.UTILITY_BILL))

        val countries = fetcher.api(ProofOfAddressApi::class.java).getSupportedCountries().blockingGet()

        assertEquals(listOf("GB" to 5, "FR" to 1), countries.map { it.countryAlpha2 to it.documentTypes.size })
        assertEquals(listOf(PoaDocumentType.UTILITY_BILL), countries[1].documentTypes)
    }

    @Test
    fun consentIsShownThenRevokedOrGrantedForEachConsentAsked() {
        IdentityApiServer.consents[applicant] = listOf(ConsentItem("privacy_notices_read", false, true), ConsentItem("marketing", false, false))
        val repository = UserConsentRepository(fetcher.api(ApplicantConsentApi::class.java), TokenHolder(SdkToken(sessionToken())))

        assertEquals("privacy_notices_read\nmarketing", repository.getUserConsentPage().blockingGet())

        repository.grantUserConsent().blockingAwait()
        assertEquals(listOf(true, true), IdentityApiServer.consents.getValue(applicant).map { it.isGranted })
        repository.revokeConsent().blockingAwait()
        assertEquals(listOf(false, false), IdentityApiServer.consents.getValue(applicant).map { it.isGranted })
    }
}
