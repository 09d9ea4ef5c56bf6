/*
 * Holds a request's identifiers and optional payload sections, and turns them into headers, a JSON
 * body and events. The setters fill private fields. The get* accessors, setExtraHeaders and toJson
 * read those fields. toJson writes a key only when its value is present and returns null if the
 * JSON build throws; toString renders that result. The publish methods act only when customHeaders
 * reports respond-with triggers. Errors go to the internal publisher for server errors and to the
 * external one for auth failures.
 */
package app.config

import app.broadcast.JsonMerger
import app.broadcast.Logger2
import app.crypto.StringLookup
import app.featureflags.SdkAuthErrorEvent
import cards.sync.AppConfig
import cards.sync.enums.Capability
import cards.sync.enums.SdkFlavor
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

abstract class BaseRequest protected constructor(target: RequestTarget) :
    TargetedRequest(target), ConfigurationProvider {

    /**
     * Read and written only through baseUrl; getApiKey does not read this field.
     */
    private var apiKey: String? = null
    private var userId: String? = null
    private var installId: String? = null
    private var sdkVersion: String? = null
    private var externalId: String? = null
    private var sdkMetadata: String? = null
    private var connectionInfo: ConnectionInfo? = null
    private var pushToken: String? = null
    private var isTest: Boolean = false

    companion object {}

    /**
     * The base URL shares its storage with apiKey.
     */
    override var baseUrl: String?
        get() = apiKey
        set(value) {
            apiKey = value
        }
    override var sessionId: Long? = null
    override var capabilities: EnumSet<Capability>? = null
    override var sdkFlavor: SdkFlavor? = null
    override var sessionStore: OutboundObject? = null
    override var userCache: DeviceRecord? = null
    override var configStore: ConfigStore? = null

    /**
     * Backed by connectionInfo; the publishRequestStart and publishRequestEvents checks depend on
     * it.
     */
    override val customHeaders: ConnectionInfo?
        get() = this.connectionInfo

    /**
     * Stores into sdkVersion, which getSdkVersion returns and toJson writes when it is non-null.
     */
    override fun setCustomHeaderName(name: String?) {
        this.sdkVersion = name
    }

    /**
     * Stores into sdkMetadata; toJson skips it when null or blank, so a value of only spaces is
     * left out.
     */
    override fun setUserId(id: String?) {
        this.sdkMetadata = id
    }

    /**
     * Stores into pushToken, which getApiKey returns; setExtraHeaders adds that header only when
     * the value is non-empty.
     */
    override fun setDeviceId(id: String?) {
        this.pushToken = id
    }

    /**
     * Stores into installId, which is read by setExtraHeaders, toJson and the server-error log.
     */
    override fun setEndpoint(endpoint: String?) {
        this.installId = endpoint
    }

    /**
     * Stores into userId, which getUserId returns and toJson writes first when it is non-null.
     */
    override fun setApiKey(key: String?) {
        this.userId = key
    }

    /**
     * Stores into externalId, which getExternalId returns for toJson.
     */
    override fun setRegistrationId(id: String?) {
        this.externalId = id
    }

    override fun isTestRequest(): Boolean = isTest

    /** The request's own target, resolved against the SDK's endpoint setting on every call. */
    override val requestTarget: RequestTarget
        get() = RequestTarget(AppConfig.resolveEndpoint(super.requestTarget.url))

    /**
     * Does nothing unless customHeaders is non-null with respond-with triggers; otherwise it logs
     * and then publishes a RequestWrapper of this request.
     */
    override fun publishRequestStart(publisher: InternalEventMessenger) {
        val customHeaders = this.customHeaders
        if (customHeaders != null && customHeaders.hasRespondWithTriggers) {
            Logger2.log(this) {
                StringLookup.lookupSecureString("1762")
            }
            publisher.publish(RequestWrapper(this), RequestWrapper::class.java)
        }
    }

    /**
     * Uses the same gate as publishRequestStart but publishes a RequestHolder and logs nothing.
     */
    override fun publishRequestEvents(publisher: InternalEventMessenger) {
        val ctx = this.customHeaders
        if (ctx != null && ctx.hasRespondWithTriggers) {
            publisher.publish(RequestHolder(this), RequestHolder::class.java)
        }
    }

    /**
     * The two type checks are separate ifs, so an error matching both types reaches both
     * publishers; any other error is only logged.
     */
    override fun publishError(
        internalPublisher: InternalEventMessenger,
        externalPublisher: InternalEventMessenger,
        responseError: ResponseError,
    ) {
        val message = responseError.errorMessage
        Logger2.log(this, Logger2.LogLevel.W) {
            StringLookup.lookupSecureString("1781") + message
        }

        if (responseError is ServerResponseError) {
            internalPublisher.publish(responseError, ServerResponseError::class.java)
            Logger2.log(this, Logger2.LogLevel.W) {
                StringLookup.lookupSecureString("1785")
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                StringLookup.lookupSecureString("1787")
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                StringLookup.lookupSecureString("1789")
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                StringLookup.lookupSecureString("1791")
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                StringLookup.lookupSecureString("1794")
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                // getInstallId may be null here and is then concatenated as the text "null".
                StringLookup.lookupSecureString("1806") + getInstallId()
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                // Reading requestTarget runs resolveEndpoint again, so this logs the resolved URL
                // rather than the stored one.
                StringLookup.lookupSecureString("1815") + requestTarget
            }
            Logger2.log(this, Logger2.LogLevel.W) {
                StringLookup.lookupSecureString("1520")
            }
        }

        if (responseError is SdkAuthFailure) {
            externalPublisher.publish(SdkAuthErrorEvent(responseError), SdkAuthErrorEvent::class.java)
        }
    }

    override fun setExtraHeaders(headers: MutableMap<String, String?>) {
        // The install id header is always put, with a null value when no install id is set.
        headers.put(StringLookup.lookupSecureString("1859"), this.getInstallId())
        if (!this.getApiKey().isNullOrEmpty()) {
            headers.put(StringLookup.lookupSecureString("1860"), this.getApiKey())
        }
    }

    /**
     * Returns false for every error type.
     */
    override fun shouldRetry(error: ResponseError): Boolean = false

    /**
     * Returns true only when userCache, sessionStore and configStore are each null or empty; a
     * single non-empty section, such as a non-empty userCache, gives false.
     */
    override fun isCollectingLocation(): Boolean {
        val objs = listOf<PayloadSection?>(this.userCache, this.sessionStore, this.configStore)

        for (item in objs) {
            if (item != null && !item.isEmpty) {
                return false
            }
        }
        return true
    }

    fun getExternalId() = this.externalId

    fun getSdkMetadata() = this.sdkMetadata

    fun getInstallId() = this.installId

    fun getUserId() = this.userId

    fun getSdkVersion() = this.sdkVersion

    fun getApiKey() = this.pushToken

    override fun getRetryPolicy(): RetryableRequest {
        // Five minutes is 300000 ms, well within Int range.
        val timeout = TimeUnit.MINUTES.toMillis(5).toInt()
        return RetryPolicy(timeout)
    }

    /**
     * Each section is added only when present, so an all-null request yields an empty object
     * rather than null.
     */
    override fun toJson(): JSONObject? {
        val build = JSONObject()
        try {
            if (this.getUserId() != null) {
                build.put(StringLookup.lookupSecureString("1863"), this.getUserId())
            }

            if (this.sessionId != null) {
                build.put(StringLookup.lookupSecureString("1864"), this.sessionId)
            }

            if (this.getInstallId() != null) {
                build.put(StringLookup.lookupSecureString("1865"), this.getInstallId())
            }

            if (this.getSdkVersion() != null) {
                build.put(StringLookup.lookupSecureString("1866"), this.getSdkVersion())
            }

            if (this.getExternalId() != null) {
                build.put(StringLookup.lookupSecureString("1867"), this.getExternalId())
            }

            // Unlike the plain null checks above, blank metadata is dropped here as well.
            val metadataNotEmpty = !this.getSdkMetadata().isNullOrBlank()
            if (metadataNotEmpty) {
                build.put(StringLookup.lookupSecureString("1868"), this.getSdkMetadata())
            }

            val cache = this.userCache
            if (cache != null && !cache.isEmpty) {
                build.put(StringLookup.lookupSecureString("1869"), cache.toJson())
            }

            val b1 = this.sessionStore
            if (b1 != null && !b1.isEmpty) {
                // The three sections are serialized differently: userCache via toJson,
                // sessionStore via toJsonContent, and configStore by converting its eventsList.
                build.put(StringLookup.lookupSecureString("1870"), b1.toJsonContent())
            }

            val b2 = this.configStore
            if (b2 != null && !b2.isEmpty) {
                build.put(StringLookup.lookupSecureString("1871"), JsonMerger.convertToJson(b2.eventsList))
            }

            if (this.sdkFlavor != null) {
                build.put(StringLookup.lookupSecureString("1872"), this.sdkFlavor!!.forJsonPut())
            }

            if (this.capabilities != null) {
                build.put(StringLookup.lookupSecureString("1873"), Capability.encodeSet(capabilities!!))
            }
            return build
        } catch (e: JSONException) {
            Logger2.log(this, Logger2.LogLevel.W, e) {
                StringLookup.lookupSecureString("1525")
            }
            return null
        }
    }

    override fun toString(): String {
        return JsonMerger.jsonToString(this.toJson())
    }
}
