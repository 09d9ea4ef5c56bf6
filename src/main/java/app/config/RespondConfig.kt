/*
 * Holds optional respond settings and renders them as a JSON object that is rebuilt on every read
 * of json. Only values that are set appear in the output, and isEmpty judges emptiness from that
 * rendered object, deferring to the nested outbound config when both flags are unset. The Builder
 * collects the fields, and build copies them into an instance that cannot be changed afterwards.
 */
package app.config

import app.crypto.StringLookup
import cards.sync.json.JsonSerializable
import org.json.JSONObject

class RespondConfig
private constructor(
  private val userId: String?,
  private val containsRespondWithFeed: Boolean?,
  private val containsRespondWithTriggers: Boolean?,
  private val outboundConfigParams: OutboundConfig?
) : JsonSerializable<JSONObject>, Emptyable {

  override val isEmpty: Boolean
    get() = this.json.run {
      // Example: with only a user id set and no outbound config, the object has one key, so the
      // last branch decides.
      when {
        length() == 0 -> true
        // Here the user id is ignored: with both flags null, emptiness is whatever the nested
        // config reports.
        containsRespondWithFeed == null && containsRespondWithTriggers == null && outboundConfigParams != null ->
          outboundConfigParams.isEmpty

        else -> length() == 1 && has(StringLookup.lookupSecureString("32"))
      }
    }

  override fun forJsonPut() = json

  val json: JSONObject
    get() = JSONObject().apply {
      // Null and empty user ids are both left out, matching hasUserId.
      if (!userId.isNullOrEmpty()) {
        put(StringLookup.lookupSecureString("33"), userId)
      }
      // A false flag is still written; only null is omitted.
      containsRespondWithFeed?.let { put(StringLookup.lookupSecureString("34"), containsRespondWithFeed) }
      containsRespondWithTriggers?.let { put(StringLookup.lookupSecureString("35"), containsRespondWithTriggers) }
      outboundConfigParams?.let {
        put(
          StringLookup.lookupSecureString("36"),
          outboundConfigParams.json
        )
      }
    }

  val hasOutboundConfig: Boolean
    get() = outboundConfigParams != null

  val hasRespondWithFeed: Boolean
    get() = containsRespondWithFeed != null

  val hasRespondWithTriggers: Boolean
    get() = containsRespondWithTriggers != null


  val hasUserId: Boolean
    get() = !userId.isNullOrEmpty()

  // The with methods return the builder for chaining, while the set methods return nothing; build
  // can be called again after later changes to get another instance.
  class Builder(
    private var userId: String? = null,
    private var containsRespondWithFeed: Boolean? = null,
    private var containsRespondWithTriggers: Boolean? = null,
    private var outboundConfigParams: OutboundConfig? = null
  ) {

    fun build() = RespondConfig(userId, containsRespondWithFeed, containsRespondWithTriggers, outboundConfigParams)

    fun setOutboundConfig(outboundConfigParams: OutboundConfig): Builder {
      this.outboundConfigParams = outboundConfigParams
      return this
    }

    fun setRespondWithFeed(value: Boolean?) {
      containsRespondWithFeed = value
    }

    fun setUserId(userId: String?) {
      this.userId = userId
    }

    fun withRespondWithFeed(): Builder {
      containsRespondWithFeed = true
      return this
    }

    fun withUserId(userId: String?): Builder {
      this.userId = userId
      return this
    }


    fun setOutboundConfigParams(value: OutboundConfig?) {
      outboundConfigParams = value
    }

    fun setRespondWithTriggers(value: Boolean?) {
      containsRespondWithTriggers = value
    }

    fun withRespondWithTriggers(): Builder {
      containsRespondWithTriggers = true
      return this
    }
  }

  companion object
}
