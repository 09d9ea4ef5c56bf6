package cards.sync.failure

import cards.sync.json.JsonSerializable

/**
 * Why an in-app message was not shown, as its failure event reports it. The code names it also
 * cards.sync.failure.inappmessage.InAppMessageFailureType and cards.sync.enums.inappmessage.FailureType
 * (import lines point here).
 */
enum class InAppMessageFailureType : JsonSerializable<String> {
    UNKNOWN_MESSAGE_TYPE,
    INTERNAL_TIMEOUT_EXCEEDED;

    override fun forJsonPut(): String = name.lowercase()
}
