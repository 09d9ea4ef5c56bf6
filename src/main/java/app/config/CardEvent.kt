package app.config

/** The events of a content card's states ([CardDataProvider]): seen, clicked, dismissed, expired. */
object CardEvent {
    @JvmStatic
    fun primaryCardEvent(cardId: String): TriggerEventBase? = Event.logCardImpression(cardId)

    @JvmStatic
    fun secondaryCardEvent(cardId: String): TriggerEventBase? = Event.logCardClick(cardId)

    @JvmStatic
    fun archivedCardEvent(cardId: String): TriggerEventBase? = Event.logCardRemoved(cardId)

    @JvmStatic
    fun expiredCardEvent(cardId: String): TriggerEventBase? = Event.logCardSwipe(cardId)
}
