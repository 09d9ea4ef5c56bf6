/*
 * Drives a consent screen. It fetches a consent page from a repository, lets the user grant or
 * revoke consent, and exposes everything as one stream of ConsentState. Three BehaviorSubjects
 * hold the loading flag, the page text and the error text, and combineLatest merges them with the
 * pending UI events. Every repository call is added to one CompositeDisposable, and companion
 * helpers route each callback to a private member that writes a subject or emits a one-shot event.
 * Reading state for the first time starts the page load, and onCleared drops all subscriptions.
 */
package com.example.android.sdk.core.ui.consent

import androidx.lifecycle.ViewModel
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.example.android.sdk.core.internal.util.UiEventsManager
import app.client.mobile.core.shared.platform.util.UniqueId
import com.app.sdk.flow.base.util.plusAssign
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.crypto.e5af144c2

/**
 * Nothing is fetched until state is first read, so a screen must read state before loading, page
 * or error values change.
 */
internal class ConsentViewModel(
    private val userConsentRepository: UserConsentRepository,
    private val screenTracker: AnalyticsTracker,
    private val schedulersProvider: SchedulerProvider,
) : ViewModel() {

    /**
     * A snapshot for the screen: page and error are null when their strings are blank, and
     * uiEvents holds events not yet consumed.
     */
    data class ConsentState(
        val isLoading: Boolean = false,
        val consentPageString: String? = null,
        val errorString: String? = null,
        val uiEvents: List<UiEvent> = emptyList(),
    )

    /**
     * One-shot outcomes of the grant and revoke calls, delivered through uiEventsManager until the
     * screen passes them to consumeUIEvent.
     */
    sealed class UiEvent : UniqueId() {
        object RejectedEvent : UiEvent()
        object GrantedEvent : UiEvent()
    }

    private val compositeDisposable = CompositeDisposable()
    private val uiEventsManager = UiEventsManager<UiEvent>()

    /**
     * Starts false so combineLatest can emit before any request begins.
     */
    private val isLoading = BehaviorSubject.createDefault(false)
    /**
     * Both text subjects are seeded because combineLatest waits for every source before its first
     * emission. The seed passes through the same blank check in combineState as any later string.
     */
    private val userConsentPage = BehaviorSubject.createDefault(e5af144c2.o674f5fb7("16337"))
    private val errorMessage = BehaviorSubject.createDefault(e5af144c2.o674f5fb7("16337"))

    // The consent page is loaded the first time the state is requested.
    val state: Observable<ConsentState> by lazy {
        // Any source emission rebuilds the state, and distinctUntilChanged drops a state equal to
        // the previous one, for example isLoading set to false when it was already false.
        Observable.combineLatest(isLoading, userConsentPage, errorMessage, uiEventsManager.uiEvents, ::combineState)
            .distinctUntilChanged()
            .also {
                // Runs inside the lazy initializer, so the load starts once, on the first read of
                // state. Because the sources are BehaviorSubjects, later subscribers still get the
                // latest values.
                triggerLoad(this)
            }
    }

    private fun loadUserConsentPage() {
        // The fetch is subscribed on io and observed on ui, so the subject updates run on the UI
        // scheduler. The subscription is kept so onCleared can stop it.
        compositeDisposable += userConsentRepository
            .getUserConsentPage()
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .doOnSubscribe { onLoadSubscribe(this, it) }
            .subscribe(
                { onLoadPage(this, it) },
                { onLoadError(this, it) },
            )
    }

    fun consumeUIEvent(uiEvent: UiEvent) {
        uiEventsManager.consumeUIEvent(uiEvent)
    }

    fun onAcceptClicked() {
        // doOnTerminate runs on both success and error, before the subscribe callbacks, so
        // isLoading returns to false either way. Success then emits GrantedEvent; failure writes
        // its message to errorMessage.
        compositeDisposable += userConsentRepository
            .grantUserConsent()
            .observeOn(schedulersProvider.ui)
            .doOnSubscribe { onAcceptSubscribe(this, it) }
            .doOnTerminate { onAcceptTerminate(this) }
            .subscribe(
                { onAcceptComplete(this) },
                { onAcceptError(this, it) },
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops any load, grant or revoke still in flight, so no callback writes to
        // the subjects after the ViewModel is cleared.
        compositeDisposable.clear()
    }

    fun onRejectClicked() {
        // Same flow as onAcceptClicked, but it calls revokeConsent and emits RejectedEvent on
        // success.
        compositeDisposable += userConsentRepository
            .revokeConsent()
            .observeOn(schedulersProvider.ui)
            .doOnSubscribe { onRejectSubscribe(this, it) }
            .doOnTerminate { onRejectTerminate(this) }
            .subscribe(
                { onRejectComplete(this) },
                { onRejectError(this, it) },
            )
    }

    fun onStart() {
        // Reports the consent screen to analytics on each call.
        screenTracker.trackUserConsent()
    }

    /**
     * Forwarders that take the ViewModel as an argument and call its private members. The
     * subscribe lambdas above pass this into them.
     */
    companion object {
        private fun onRejectSubscribe(viewModel: ConsentViewModel, disposable: Disposable) {
            viewModel.showLoadingOnSubscribe(disposable)
        }

        private fun onRejectTerminate(viewModel: ConsentViewModel) {
            viewModel.hideLoadingOnReject()
        }

        private fun onRejectComplete(viewModel: ConsentViewModel) {
            viewModel.emitRejectedEvent()
        }

        private fun onRejectError(viewModel: ConsentViewModel, throwable: Throwable) {
            viewModel.showRejectError(throwable)
        }

        private fun onAcceptSubscribe(viewModel: ConsentViewModel, disposable: Disposable) {
            viewModel.showLoadingOnAccept(disposable)
        }

        private fun onAcceptTerminate(viewModel: ConsentViewModel) {
            viewModel.hideLoadingOnAccept()
        }

        private fun onAcceptError(viewModel: ConsentViewModel, throwable: Throwable) {
            viewModel.showAcceptError(throwable)
        }

        private fun onLoadSubscribe(viewModel: ConsentViewModel, disposable: Disposable) {
            viewModel.showLoadingOnLoad(disposable)
        }

        private fun triggerLoad(viewModel: ConsentViewModel) {
            viewModel.loadUserConsentPage()
        }

        private fun onAcceptComplete(viewModel: ConsentViewModel) {
            viewModel.emitGrantedEvent()
        }

        private fun onLoadPage(viewModel: ConsentViewModel, consentPage: String) {
            viewModel.handleLoadPage(consentPage)
        }

        private fun onLoadError(viewModel: ConsentViewModel, throwable: Throwable) {
            viewModel.handleLoadError(throwable)
        }
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        isLoading.onNext(true)
    }

    private fun hideLoadingOnReject() {
        isLoading.onNext(false)
    }

    private fun emitRejectedEvent() {
        uiEventsManager.emitUIEvent(UiEvent.RejectedEvent)
    }

    private fun showRejectError(throwable: Throwable) {
        // Uses toString when the exception has no message, so the error text is never null; for
        // example, a message-less exception yields its class name.
        errorMessage.onNext(throwable.message ?: throwable.toString())
    }

    private fun showLoadingOnAccept(disposable: Disposable) {
        isLoading.onNext(true)
    }

    private fun hideLoadingOnAccept() {
        isLoading.onNext(false)
    }

    private fun emitGrantedEvent() {
        uiEventsManager.emitUIEvent(UiEvent.GrantedEvent)
    }

    private fun showAcceptError(throwable: Throwable) {
        errorMessage.onNext(throwable.message ?: throwable.toString())
    }

    private fun showLoadingOnLoad(disposable: Disposable) {
        isLoading.onNext(true)
    }

    private fun handleLoadError(throwable: Throwable) {
        isLoading.onNext(false)
        // On failure, isLoading goes false first, then the page is replaced by a looked-up string
        // and the error text is set.
        userConsentPage.onNext(e5af144c2.o674f5fb7("16340"))
        errorMessage.onNext(throwable.message ?: throwable.toString())
    }

    private fun handleLoadPage(consentPage: String) {
        isLoading.onNext(false)
        userConsentPage.onNext(consentPage)
        // A successful load overwrites any earlier error with a looked-up string. combineState
        // turns that string into null only if it is blank.
        errorMessage.onNext(e5af144c2.o674f5fb7("16343"))
    }
}

// Blank page and error strings are exposed as null.
private fun combineState(
    isLoading: Boolean,
    consentPage: String,
    error: String,
    uiEvents: List<ConsentViewModel.UiEvent>,
): ConsentViewModel.ConsentState =
    ConsentViewModel.ConsentState(
        isLoading,
        consentPage.takeUnless { it.isBlank() },
        error.takeUnless { it.isBlank() },
        uiEvents,
    )
