package cards.sync.enums

import cards.sync.json.JsonSerializable

/** Whether the user takes email or push messages, as the user profile sends it. */
enum class NotificationSubscriptionType : JsonSerializable<String> {
    OPTED_IN,
    SUBSCRIBED,
    UNSUBSCRIBED;

    override fun forJsonPut(): String = name.lowercase()
}
