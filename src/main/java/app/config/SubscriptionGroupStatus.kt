package app.config

/** Whether the user is in a subscription group, as its event reports it. */
enum class SubscriptionGroupStatus {
    SUBSCRIBED,
    UNSUBSCRIBED;

    fun statusValue(): String = name.lowercase()
}
