package com.app.client.android.core.ui.document.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.DocumentListItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The document selection's state, shared by the host and its screens: the chosen country (kept in
 * the saved state), the list state the document screen shows, and the result the host hands back.
 */
internal class DocumentsViewModel(
    private val navigator: Navigator2,
    val navigationManagerHolder: NavigationManagerHolder,
    private val supportedDocumentsRepository: SupportedDocumentsRepository,
    private val screenTracker: AnalyticsTracker,
    private val schedulersProvider: SchedulerProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): DocumentsViewModel
    }

    private val compositeDisposable = CompositeDisposable()

    private val stateSubject = BehaviorSubject.create<DocumentListItem>()

    private val resultSubject = PublishSubject.create<DocumentFragmentFactory.Args>()

    val state: Observable<DocumentListItem> = stateSubject.hide()

    /** The choice (or the cancel) the host hands back to whoever opened it. */
    val results: Observable<DocumentFragmentFactory.Args> = resultSubject.hide()

    private val countryCode: CountryCode?
        get() = savedStateHandle.get<CountryCode>(DocumentFragmentFactory.KEY_COUNTRY_CODE)

    init {
        // The document screen is shown once; after a recreation the fragment manager restores it.
        if (savedStateHandle.get<Boolean>(KEY_STARTED) != true) {
            savedStateHandle.set(KEY_STARTED, true)
            navigator.forward(MainScreenKey)
        }
        retryFetchingDocuments(false)
    }

    /** Loads the supported documents; when they can't be had, the screen offers a retry. */
    fun retryFetchingDocuments(isRetry: Boolean) {
        if (isRetry) screenTracker.trackDocumentListFetchRetried()
        compositeDisposable += supportedDocumentsRepository.fetchSupportedDocuments()
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe(
                { stateSubject.onNext(countryCode?.let(DocumentListItem::CountrySelection) ?: DocumentListItem.NoCountry) },
                { stateSubject.onNext(DocumentListItem.Footer) },
            )
    }

    fun onCountrySelectionClicked() {
        navigator.forward(ResultScreenKey(DocumentFragmentFactory.KEY_COUNTRY_REQUEST))
    }

    fun onCountrySelected(countryCode: CountryCode) {
        savedStateHandle.set(DocumentFragmentFactory.KEY_COUNTRY_CODE, countryCode)
        navigator.backTo(MainScreenKey)
        stateSubject.onNext(DocumentListItem.CountrySelection(countryCode))
    }

    /** A document can be chosen once a country is: the host hands both back. */
    fun onDocumentSelected(documentType: DocumentType, genericDocumentTitle: String?, genericDocPages: GenericDocPages?) {
        val countryCode = countryCode ?: return
        resultSubject.onNext(DocumentFragmentFactory.Args.Input(documentType, countryCode, genericDocPages, genericDocumentTitle))
    }

    fun onBackPressed() {
        navigator.exitCurrentScreen()
    }

    /** Leaving the first screen cancels the selection. */
    fun onExit() {
        resultSubject.onNext(DocumentFragmentFactory.Args.Cancelled)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    private companion object {
        const val KEY_STARTED = "documents_started"
    }
}
