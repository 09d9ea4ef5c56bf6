package com.app.client.android.core.ui.document.screens

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper
import com.app.sdk.core.data.documents.repository.supported.resource.di.ResourceDocumentFactory
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ResourceReader
import com.sdk.android.client.feature.ui.document.di.NavigationComponent
import com.sdk.android.client.feature.ui.document.di.NavigationFactory
import com.sdk.android.client.feature.ui.document.di.NavigationModule
import com.sdk.android.client.feature.ui.document.di.NavigatorFactory
import com.sdk.android.client.feature.ui.document.di.ProvideNavigatorFactory
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SimCountryProvider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.ViewPresenter
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragmentMembersInjector
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenterFactory
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Document selection on the bundled supported-documents list, with its screens injected as the SDK's graph does. */
@RunWith(RobolectricTestRunner::class)
class DocumentSelectionTest {
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val repository = ResourceDocumentFactory.newInstance(ResourceReader(activity), jsonParser, DocumentMapper())
    private val results = mutableListOf<DocumentFragmentFactory.Args?>()
    private val tracker = AnalyticsTracker(object : AnalyticsStore {
        override fun clear() = Unit
        override fun track(event: EventWithProperties) = Unit
    }, RemoteConfig())

    /** The host's subcomponent, wired from the same factories as the SDK's component. */
    private inner class HostComponent : NavigationComponent {
        private val module = NavigationModule()
        private val navigator = NavigatorFactory.provideNavigator(module, schedulers)

        override fun inject(fragment: DocumentFragmentFactory) {
            val delegate = ViewModelDelegateFactory.create(
                ProvideNavigatorFactory.create(module) { navigator }, NavigationFactory.create(module) { navigator },
                { repository }, { tracker }, { schedulers },
            )
            DocumentsViewModelMembersInjector.injectFactory(fragment, DocumentsViewModelFactory.create(delegate).get())
        }

        override fun inject(fragment: ContentFragment) =
            ContentFragmentMembersInjector.injectViewModelProvider(fragment) { SupportedDocumentsPresenterFactory.create { repository }.presenter }
    }

    private fun open(countryCode: CountryCode?) {
        val fragments = activity.supportFragmentManager
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                when (f) {
                    is DocumentFragmentFactory -> f.rdsComponent = HostComponent()
                    is CountryFragmentFactory -> f.presenter = ViewPresenter(
                        repository, tracker, SimCountryProvider(context.getSystemService(TelephonyManager::class.java)), schedulers,
                    )
                }
            }
        }, true)
        fragments.setFragmentResultListener("document", activity) { _, bundle -> results += DocumentFragmentFactory.getResult(bundle) }
        fragments.beginTransaction().add(android.R.id.content, DocumentFragmentFactory.createInstance(countryCode, "document")).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(listId: Int, textId: Int): List<Pair<String, RecyclerView.ViewHolder>> {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.findViewHolderForAdapterPosition(position)!!
            (holder.itemView.findViewById<TextView>(textId)?.text?.toString() ?: "") to holder
        }
    }

    private fun documents() = rows(R.id.documentList, R.id.tvDocumentType)

    @Test
    fun listsTheCountrysSupportedDocumentsAndHandsBackTheChosenType() {
        open(CountryCode.FR)

        assertEquals(listOf("Passport", "Identity card", "Driving licence", "Residence permit"), documents().map { it.first })

        documents().single { it.first == "Driving licence" }.second.itemView.performClick()
        idle()
        assertEquals(listOf(DocumentFragmentFactory.Args.Input(DocumentType.DRIVING_LICENCE, CountryCode.FR, null, null)), results)
    }

    @Test
    fun countrySelectionSuggestsTheSimCountryAndChangesTheList() {
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")
        open(null)
        assertEquals(activity.getString(R.string.onfido_doc_select_section_input_placeholder_country), activity.findViewById<TextView>(R.id.countryName).text.toString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.documentList).adapter!!.itemCount)

        activity.findViewById<android.view.View>(R.id.countryPicker).performClick()
        idle()
        val countries = rows(R.id.countriesList, R.id.countryName).map { it.first }
        assertEquals(listOf("", "Germany", ""), countries.take(3))
        assertEquals(15, countries.size - 3)

        rows(R.id.countriesList, R.id.countryName).first { it.first == "United Kingdom" }.second.itemView.performClick()
        idle()
        assertEquals("United Kingdom", activity.findViewById<TextView>(R.id.countryName).text.toString())
        // The United Kingdom issues no identity card that can be captured.
        assertEquals(listOf("Passport", "Driving licence", "Residence permit"), documents().map { it.first })

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf(DocumentFragmentFactory.Args.Cancelled), results)
    }
}
