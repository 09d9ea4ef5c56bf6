package app.config

import cards.sync.enums.Capability
import org.json.JSONObject
import java.util.EnumSet

/**
 * Holds the SDK-wide settings and the stores they persist through; setters take nullable values,
 * so implementations decide how null is handled.
 */
interface ConfigurationProvider : BaseProvider {
    var capabilities: EnumSet<Capability>?

    val customHeaders: ConnectionInfo?

    /**
     * True while the request still lacks its payload (device data, user attributes, events), which
     * [RequestQueue] then attaches.
     */
    fun isCollectingLocation(): Boolean

    var configStore: ConfigStore?

    var userCache: DeviceRecord?

    /**
     * Null when no session id is held.
     */
    var sessionId: Long?

    var sessionStore: OutboundObject?

    fun toJson(): JSONObject?

    fun setRegistrationId(registrationId: String?)

    fun setDeviceId(deviceId: String?)

    fun setUserId(userId: String?)

    fun setApiKey(apiKey: String?)

    fun setEndpoint(endpoint: String?)

    fun setCustomHeaderName(customHeaderName: String?)

    fun setExtraHeaders(existingHeaders: MutableMap<String, String?>)
}
