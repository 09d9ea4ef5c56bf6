package com.app.sdk.flow.base.util

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes Bundle entries keyed by the property name; an absent key reads null and a null
 * value removes the entry.
 */
@Suppress("UNCHECKED_CAST")
internal class NullableBundleProperty<T> : ReadWriteProperty<Bundle, T?> {

    override fun getValue(thisRef: Bundle, property: KProperty<*>): T? = thisRef.get(property.name) as T?

    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
        if (value == null) thisRef.remove(property.name) else thisRef.putBundleValue(property.name, value)
    }
}
