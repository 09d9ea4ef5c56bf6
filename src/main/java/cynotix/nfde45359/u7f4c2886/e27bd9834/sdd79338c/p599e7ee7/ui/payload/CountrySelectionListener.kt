package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import com.app.sdk.flow.base.util.CountryCode

/**
 * Listener interface for country selection.
 */
interface CountrySelectionListener {
    /**
     * Called with the country the user picked.
     */
    fun onCountrySelected(countryCode: CountryCode)
}
