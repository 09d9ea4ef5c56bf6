/*
 * Stateless RxJava function that turns each Throwable into a value by passing it to the companion
 * mapError, holding no presenter reference.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

class ErrorMapper : Function<Throwable, Any> {
    @Throws(Throwable::class)
    override fun apply(error: Throwable): Any {
        return CapturePresenter.Companion.mapError(error)
    }
}
