package cards.sync

/**
 * The engagement SDK's front class. Only the members that the code in the build calls are here; the
 * rest of the front class (instance, `udm`, event messenger) comes in with the SDK's core.
 */
class AppConfig {
    companion object {
        @Volatile
        private var debug = false

        /** Whether the SDK runs in debug mode; off unless the front class turns it on. */
        @JvmStatic
        fun isDebug(): Boolean = debug
    }
}
