/*
 * Fires a callback once after a delay in milliseconds, timed on the timer scheduler and run on the
 * ui scheduler.
 */
package com.app.mobile.client.core.feature.ui.screen.core.platform.core.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.SchedulerProvider

class TimerRunner(private val schedulersProvider: SchedulerProvider) {

    private val compositeDisposable = CompositeDisposable()

    fun cancel() {
        // Unlike dispose, clear leaves the container usable for later start calls.
        compositeDisposable.clear()
    }

    fun start(delay: Long, timerAction: () -> Unit) {
        // Earlier timers are not cancelled here, so several callbacks can be pending at once.
        compositeDisposable += Completable.timer(delay, TimeUnit.MILLISECONDS, schedulersProvider.timer)
                .observeOn(schedulersProvider.ui)
                .subscribe { timerAction() }

    }

}
