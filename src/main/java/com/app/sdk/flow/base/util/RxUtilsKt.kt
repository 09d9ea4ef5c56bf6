package com.app.sdk.flow.base.util

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong

@TrackingMarker
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    // This lets disposables be collected with `+=` on a CompositeDisposable.
    add(disposable)
}

/**
 * Catches all elements from the Observable that are not of type T
 */
inline fun <reified T : Any> Observable<*>.filterNotInstance(): Observable<Any> = filter { it !is T }.cast(Any::class.java)

/**
 * Retries with an exponential delay of retryFactor^attempt seconds. Gives up with the error once
 * maxNumberOfRetries is exceeded or skipRetry returns true for it.
 */
@TrackingMarker
fun <T : Any> Observable<T>.retryWithBackoff(
    retryFactor: Int = 2,
    maxNumberOfRetries: Int = 3,
    scheduler: Scheduler,
    skipRetry: (Throwable) -> Boolean = { false }
): Observable<T> = retryWhen {
    // Pairing each error with 1..maxNumberOfRetries+1 numbers the attempts, and the extra last
    // number turns the next failure into a final error.
    it.zipWith(Observable.range(1, maxNumberOfRetries + 1)) { t: Throwable, u: Int -> t to u }
        .flatMap { (error, attempt) ->
            when {
                (attempt == maxNumberOfRetries + 1 || skipRetry(error)) -> Observable.error<Long>(error)
                else -> Observable.timer(
                    (retryFactor.toDouble().pow(attempt.toDouble())).roundToLong(),
                    TimeUnit.SECONDS,
                    scheduler
                )
            }
        }
}

/**
 * Each item waits for its own interval tick, so the first item comes out one interval late and a
 * slow source does not build up spare ticks.
 */
fun <T : Any> Observable<T>.delayEach(interval: Long, timeUnit: TimeUnit, scheduler: Scheduler): Observable<T> =
    Observable.zip(this, Observable.interval(interval, timeUnit, scheduler)) { item: T, _: Long -> item }


/**
 * Catches all elements from the Flowable with type T
 */
inline fun <reified T : Any> Flowable<*>.filterIsInstance(): Flowable<T> = ofType(T::class.java)

fun disposeAll(vararg disposables: Disposable?) {
    // Nulls and disposables that are already disposed are skipped, so mixed or partly set-up
    // arguments can be passed.
    disposables.filter { it != null }.forEach { if (!it!!.isDisposed) it.dispose() }
}

@TrackingMarker
inline fun <reified T : Any> Observable<*>.filterIsInstance(): Observable<T> = filter { it is T }.cast(T::class.java)

/**
 * Elements that are not a T fail the stream with ClassCastException.
 */
inline fun <reified T : Any> Observable<*>.cast(): Observable<T> = cast(T::class.java)

fun <T : Any> T.defer(): Single<T> = Single.just(this)

fun <T : Any> T.asSingle(): Single<T> = Single.just(this)

/**
 * Resubscribes to a failed Single up to retryCount times, each time after retryDelay
 */
fun <T : Any> Single<T>.retryWithDelay(
    retryCount: Long,
    retryDelay: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    scheduler: Scheduler
): Single<T> = retryWhen {
    // Only the first retryCount errors are turned into delayed resubscriptions, each one
    // retryDelay after its failure; the next error ends the Single with that error.
    it.zipWith(Flowable.rangeLong(1, retryCount + 1)) { error: Throwable, attempt: Long -> if (attempt > retryCount) throw error else attempt }
        .delay(retryDelay, timeUnit, scheduler)
}
