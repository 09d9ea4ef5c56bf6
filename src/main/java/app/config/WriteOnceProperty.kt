package app.config

import app.broadcast.Logger.log
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps the first non-null value written to it. Later writes of a
 * different value are ignored and logged.
 *
 * WriteOnceProperty is not thread safe.
 * It is strongly advised to avoid using this class for use cases across threads.
 *
 * @param T - Type for property
 */
internal class WriteOnceProperty<T> : ReadWriteProperty<Any, T?> {
    /**
     * Null means not yet set, so null can never be stored as a final value.
     */
    private var value: T? = null
    /**
     * @param thisRef the object whose property is delegated to this instance.
     * @param property the delegated property.
     * @return The "once" stored value, or null if none has been set.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        value
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Only the first non-null write is kept. Writing null while unset leaves it open for a
        // later write. Rewriting an equal value is silent.
        when (this.value) {
            null -> this.value = value
            else -> if (!ReflectionUtils.safeEquals(this.value, value)) log { "${StringLookup.lookupSecureString("891")}${value}${StringLookup.lookupSecureString("892")}${property.name}" }
        }
    }
}

/** [WriteOnceProperty] under the name [Event] uses. */
internal typealias PropertyDelegate<T> = WriteOnceProperty<T>
