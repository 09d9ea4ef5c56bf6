/*
 * Stateless RxJava BiFunction that combines a Unit signal with an Int through the companion
 * combine, returning whatever value that call produces.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.BiFunction

class UnitIntegerCombiner : BiFunction<Unit, Int, Any> {
    @Throws(Throwable::class)
    override fun apply(unit: Unit, number: Int): Any {
        return CapturePresenter.Companion.combine(unit, number)
    }
}
