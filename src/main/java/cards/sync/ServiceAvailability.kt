package cards.sync

/** Whether the push service's library is in the app. */
object ServiceAvailability {
    @JvmStatic
    fun isAvailable(): Boolean = try {
        Class.forName("com.google.firebase.messaging.FirebaseMessaging", false, ServiceAvailability::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
