package support.messaging.android.shared

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** An Intent extra as a property of the Intent. */
sealed class IntentExtraProperty<T>(protected val key: String) : ReadWriteProperty<Intent, T> {
    /** A string extra under [key]; null when it was never put. */
    class StringExtra(key: String) : IntentExtraProperty<String?>(key) {
        override fun getValue(thisRef: Intent, property: KProperty<*>): String? = thisRef.getStringExtra(key)

        override fun setValue(thisRef: Intent, property: KProperty<*>, value: String?) {
            thisRef.putExtra(key, value)
        }
    }
}
