/*
 * Folds view events into overlay state and replays the newest state to subscribers. Events from
 * onViewEvent go through a subject, the controller's transformer turns them into reducers, and
 * scan applies each one to the previous state. autoConnect(0) connects at once, so Idle is
 * processed before states() is called; ON_DESTROY disposes that connection.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di.DocumentCaptureScope
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.DocumentOverlayController

/*
 * Presentation logic for the overlay: the view events are turned into reducers by the [DocumentOverlayController],
 * while this [OverlayPresenter] only stores and emits the resulting [OverlayPresenterState].
 */
@DocumentCaptureScope
internal class OverlayPresenter(
    viewEventProcessor: DocumentOverlayController,
    private val schedulersProvider: SchedulerProvider
) : LifecycleEventObserver {

    private val viewEventSubject: PublishSubject<ScanEvent> = PublishSubject.create()
    /**
     * Holds the shared pipeline's connection so lifecycle teardown can dispose it.
     */
    private val presenterDisposable = SerialDisposable()

    /**
     * replay(1) gives each new subscriber the latest state at once; distinctUntilChanged drops a
     * reducer result equal to the previous state.
     */
    private val state: Observable<OverlayPresenterState> = viewEventSubject
        // start processing the pipeline with the [ScanEvent.Idle] value
        .startWithItem(ScanEvent.Idle)
        .compose(viewEventProcessor.createTransformer())
        .scan(OverlayPresenterState()) { oldState, reducer -> reducer.reduce(oldState) }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(0) { presenterDisposable.replace(it) }
        .subscribeOn(schedulersProvider.computation)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) presenterDisposable.dispose()
    }

    fun onViewEvent(viewEvent: ScanEvent) {
        viewEventSubject.onNext(viewEvent)
    }

    /**
     * Every subscriber shares the one pipeline and receives states on the ui scheduler.
     */
    fun states(): Observable<OverlayPresenterState> {
        return state.observeOn(schedulersProvider.ui)
    }
}
