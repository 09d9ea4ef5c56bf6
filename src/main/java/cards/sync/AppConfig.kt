package cards.sync

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.config.EngagementManager
import app.config.Event
import app.config.EventMessenger
import app.config.InputValidator
import app.config.InternalEventMessenger
import app.config.LoggedTriggerEvent
import app.config.BrazeLocation
import app.messages.AppContextHelper
import cards.sync.broadcast.Logger2
import cards.sync.model.properties.EventProperties
import java.math.BigDecimal

/**
 * The engagement SDK's front class, one for the app ([getInstance]). The app configures it with its API
 * key and endpoint ([configure]), tells it when its screens start and stop ([openSession],
 * [closeSession]) and logs what its user does; the SDK sends that to the endpoint in batches and reads the
 * server config back.
 */
class AppConfig private constructor(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    /** Where the SDK tells the app what happened (cards updated, request failures, ...). */
    val externalIEventMessenger: InternalEventMessenger = EventMessenger()

    private val internalEventMessenger: InternalEventMessenger = EventMessenger()

    private val manager = lazy {
        val settings = AppContextHelper(appContext)
        val apiKey = checkNotNull(settings.apiKey) { "configure the SDK first" }
        EngagementManager(appContext, apiKey, checkNotNull(settings.endpoint), internalEventMessenger, externalIEventMessenger)
    }

    /** The SDK's parts for the current user; built on first use, after [configure]. */
    val udm: UserDependencyManager by lazy { UserDependencyManager(manager.value) }

    private var startedActivities = 0

    /** A screen of the app started: the first one opens (or goes on with) the session. */
    fun openSession(activity: Activity) = run {
        if (startedActivities++ == 0) manager.value.openSession()
    }

    /** A screen of the app stopped: when none is left, the session ends and is sent. */
    fun closeSession(activity: Activity) = run {
        if (startedActivities > 0 && --startedActivities == 0) manager.value.closeSession()
    }

    /** Logs the custom event [eventName], unless the server config blocks it, and hands it to the triggers. */
    fun logCustomEvent(eventName: String, properties: EventProperties? = null) = run {
        val sdk = manager.value
        if (InputValidator.isPresent(eventName) && InputValidator.isNotBlocklisted(eventName, sdk.serverConfigStore.userIds)) {
            Event.logCustomEvent(eventName, properties)?.let { if (sdk.logEvent(it)) sdk.send(LoggedTriggerEvent(it)) }
        }
    }

    /** Logs the purchase of [quantity] of [productId] at [price] in [currencyCode]. */
    fun logPurchase(productId: String, currencyCode: String?, price: BigDecimal?, quantity: Int = 1, properties: EventProperties? = null) =
        run(PurchaseAction(productId, currencyCode, price, quantity, this, properties))

    /** Logs the purchase of one [productId] at [price] given as text. */
    fun logPurchase(productId: String?, currencyCode: String?, price: String?) = run(SubmitAction(productId, this, currencyCode, price))

    /** Logs where the user is. */
    fun logLocation(latitude: Double, longitude: Double) = run(ResolveCardLambda(BrazeLocation(latitude, longitude), this))

    /** Hands over the advertising id and whether ad tracking is on, sent with the device data. */
    fun setGoogleAdvertisingId(googleAdvertisingId: String, adTrackingEnabled: Boolean) =
        run(ValidateAndTrackLambda(googleAdvertisingId, this, adTrackingEnabled))

    /** Tells the app the content cards kept ([flag] set), or asks the server for them. */
    fun requestContentCardsRefresh(flag: Boolean) = run(TriggerFetchLambda(flag, this))

    /** Sends what the SDK has gathered now. */
    fun requestImmediateDataFlush() = run { udm.manager().requestFlush() }

    /** The app's calls never fail the app: a failure is logged. */
    private fun run(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.E, e) { e.toString() }
        }
    }

    companion object {
        @Volatile
        private var instance: AppConfig? = null

        @Volatile
        private var debug = false

        @Volatile
        private var disabled = false

        /**
         * The front class of the app [context] belongs to: one for each Application, and the one of an
         * Application that is gone sends no more.
         */
        @JvmStatic
        fun getInstance(context: Context): AppConfig {
            val app = context.applicationContext ?: context
            return instance?.takeIf { it.appContext === app } ?: synchronized(this) {
                instance?.takeIf { it.appContext === app } ?: AppConfig(app).also { fresh ->
                    instance?.manager?.takeIf { it.isInitialized() }?.value?.stop()
                    instance = fresh
                }
            }
        }

        /** The app's configuration: the API key and the endpoint the SDK's requests go to. */
        @JvmStatic
        fun configure(apiKey: String, endpoint: String) {
            AppContextHelper.configure(apiKey, endpoint)
        }

        /** Whether the SDK runs in debug mode; off unless the front class turns it on. */
        @JvmStatic
        fun isDebug(): Boolean = debug

        /** Whether the SDK is disabled: it then logs and sends nothing. */
        @JvmStatic
        fun isDisabled(): Boolean = disabled

        /**
         * The URL a request goes to: [url] on the configured endpoint (its scheme and host, and its path in
         * front of a relative [url]); the endpoint itself for no url. Without an endpoint, [url] as it is.
         */
        @JvmStatic
        fun resolveEndpoint(url: String?): String {
            val endpoint = AppContextHelper.configuredEndpoint ?: return url.orEmpty()
            if (url.isNullOrEmpty()) return endpoint
            val target = Uri.parse(url)
            if (target.scheme == null) return endpoint + url
            val base = Uri.parse(endpoint)
            return target.buildUpon().scheme(base.scheme).encodedAuthority(base.encodedAuthority).build().toString()
        }
    }
}
