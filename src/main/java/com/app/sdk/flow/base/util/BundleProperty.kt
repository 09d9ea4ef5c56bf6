/*
 * Delegates a property to a nullable Bundle, keyed by the property's name.
 */
package com.app.sdk.flow.base.util

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
internal class BundleProperty<T : Any>(private val defaultValue: T) : ReadWriteProperty<@ParameterName(name = "thisRef") Bundle?, T> {

    override fun getValue(thisRef: @ParameterName(name = "thisRef") Bundle?, property: KProperty<*>): T {
        // A null bundle or a missing or null entry yields defaultValue.
        return thisRef?.get(property.name) as T? ?: defaultValue
    }

    override fun setValue(thisRef: @ParameterName(name = "thisRef") Bundle?, property: KProperty<*>, value: T) {
        // With a null bundle, the write is dropped.
        thisRef?.putBundleValue(property.name, value)
    }

}
