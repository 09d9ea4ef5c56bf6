package cards.sync.enums

/** The device fields the SDK sends, each under its [key]. */
enum class DeviceKey(val key: String) {
    ANDROID_VERSION("android_version"),
    CARRIER("carrier"),
    MODEL("model"),
    RESOLUTION("resolution"),
    LOCALE("locale"),
    TIMEZONE("time_zone"),
    NOTIFICATIONS_ENABLED("notifications_enabled"),
    IS_BACKGROUND_RESTRICTED("is_background_restricted"),
    GOOGLE_ADVERTISING_ID("google_ad_id"),
    AD_TRACKING_ENABLED("ad_tracking_enabled"),
}
