package cards.sync.enums

/** The kinds of content card, by the value of a card's `type` ([CardKey.Provider]); [DEFAULT] for any other. */
enum class CardType(val value: String?) {
    BANNER("banner_image"),
    CAPTIONED_IMAGE("captioned_image"),
    SHORT_NEWS("short_news"),
    TEXT_ANNOUNCEMENT("text_announcement"),
    CONTROL("control"),
    DEFAULT(null);

    companion object {
        @JvmStatic
        fun fromValue(value: String?): CardType = entries.firstOrNull { it.value != null && it.value == value } ?: DEFAULT
    }
}
