/*
 * Supplies the SIM's country ISO code from TelephonyManager as an RxJava Single.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import android.telephony.TelephonyManager

import io.reactivex.rxjava3.core.Single

open class SimCountryProvider(
    private val telephonyManager: TelephonyManager
) {

    /**
     * simCountryIso is read when build is called, not when the Single is subscribed.
     */
    open fun build(): Single<String> = Single.just(telephonyManager.simCountryIso)

}
