package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.util.CountryCode
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import io.reactivex.rxjava3.core.Single

/** The country selection's list: the countries that issue supported documents, by name. */
internal class ViewPresenter(
    private val supportedDocumentsRepository: SupportedDocumentsRepository,
    private val screenTracker: AnalyticsTracker,
    private val simCountryProvider: SimCountryProvider,
    private val schedulersProvider: SchedulerProvider,
) {

    /** [suggested] is the SIM card's country when it issues supported documents. */
    data class CountryList(val suggested: CountryCode?, val countries: List<CountryCode>)

    fun onStart() {
        screenTracker.trackCountrySelection()
    }

    fun getCountries(): Single<CountryList> =
        supportedDocumentsRepository.fetchSupportedDocuments()
            .andThen(simCountryProvider.build().onErrorReturnItem(""))
            .map { simCountry ->
                val countries = supportedDocumentsRepository.getSupportedCountries().sortedBy { it.displayName }
                CountryList(countries.find { it.name.equals(simCountry, ignoreCase = true) }, countries)
            }
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
}
